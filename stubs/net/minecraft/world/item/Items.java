// Stand-in for Minecraft (host): the items the mod names, each called by its SRG name.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item("air");
    /**
     * Each item prints as minecraft: followed by its field name rather than Minecraft's item id,
     * so any text built from these items differs from what the game would show.
     */
    public static final Item f_41863_ = new Item("f_41863_");
    public static final Item f_41911_ = new Item("f_41911_");
    public static final Item f_41952_ = new Item("f_41952_");
    public static final Item f_41953_ = new Item("f_41953_");
    public static final Item f_41964_ = new Item("f_41964_");
    public static final Item f_42000_ = new Item("f_42000_");
    public static final Item f_42025_ = new Item("f_42025_");
    public static final Item f_42026_ = new Item("f_42026_");
    public static final Item f_42109_ = new Item("f_42109_");
    public static final Item f_42398_ = new Item("f_42398_");
    public static final Item f_42399_ = new Item("f_42399_");
    public static final Item f_42401_ = new Item("f_42401_");
    public static final Item f_42402_ = new Item("f_42402_");
    public static final Item f_42403_ = new Item("f_42403_");
    public static final Item f_42404_ = new Item("f_42404_");
    public static final Item f_42405_ = new Item("f_42405_");
    public static final Item f_42413_ = new Item("f_42413_");
    public static final Item f_42414_ = new Item("f_42414_");
    public static final Item f_42416_ = new Item("f_42416_");
    public static final Item f_42450_ = new Item("f_42450_");
    public static final Item f_42451_ = new Item("f_42451_");
    public static final Item f_42454_ = new Item("f_42454_");
    public static final Item f_42460_ = new Item("f_42460_");
    public static final Item f_42461_ = new Item("f_42461_");
    public static final Item f_42484_ = new Item("f_42484_");
    public static final Item f_42490_ = new Item("f_42490_");
    public static final Item f_42498_ = new Item("f_42498_");
    public static final Item f_42500_ = new Item("f_42500_");
    public static final Item f_42516_ = new Item("f_42516_");
    public static final Item f_42517_ = new Item("f_42517_");
    public static final Item f_42522_ = new Item("f_42522_");
    public static final Item f_42524_ = new Item("f_42524_");
    public static final Item f_42532_ = new Item("f_42532_");
    public static final Item f_42574_ = new Item("f_42574_");
    public static final Item f_42576_ = new Item("f_42576_");
    public static final Item f_42577_ = new Item("f_42577_");
    public static final Item f_42578_ = new Item("f_42578_");
    public static final Item f_42583_ = new Item("f_42583_");
    public static final Item f_42584_ = new Item("f_42584_");
    public static final Item f_42587_ = new Item("f_42587_");
    public static final Item f_42590_ = new Item("f_42590_");
    public static final Item f_42591_ = new Item("f_42591_");
    public static final Item f_42592_ = new Item("f_42592_");
    public static final Item f_42620_ = new Item("f_42620_");
    public static final Item f_42649_ = new Item("f_42649_");
    public static final Item f_42656_ = new Item("f_42656_");
    public static final Item f_42675_ = new Item("f_42675_");
    public static final Item f_42676_ = new Item("f_42676_");
    public static final Item f_42732_ = new Item("f_42732_");
    public static final Item f_42733_ = new Item("f_42733_");
    public static final Item f_42737_ = new Item("f_42737_");
    public static final Item f_42749_ = new Item("f_42749_");
    public static final Item f_42787_ = new Item("f_42787_");
    public static final Item f_151049_ = new Item("f_151049_");
    public static final Item f_151056_ = new Item("f_151056_");
    public static final Item f_151065_ = new Item("f_151065_");
    public static final Item f_220211_ = new Item("f_220211_");

    private Items() {
    }
}
