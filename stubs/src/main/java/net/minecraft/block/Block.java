// Stand-in for the host's Block: every block registers under its id in field_71973_m. The host's
// own blocks that Mesa Backport names are created here with their ids.
package net.minecraft.block;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class Block
{
    public static final StepSound field_71976_h = new StepSound("stone", 1.0F, 1.0F);
    public static final StepSound soundGravel = new StepSound("gravel", 1.0F, 1.0F);
    public static final StepSound soundGrass = new StepSound("grass", 1.0F, 1.0F);
    public static final StepSound soundSand = new StepSound("sand", 1.0F, 1.0F);
    public static final StepSound soundWood = new StepSound("wood", 1.0F, 1.0F);

    public static final Block[] field_71973_m = new Block[4096];
    public static final boolean[] field_71982_s = new boolean[4096];

    /**
     * Stone is a plain Block here, so it drops itself; the host's stone is a BlockStone that drops
     * cobblestone.
     */
    public static final Block field_71981_t = new Block(1, Material.field_76246_e).func_71864_b("stone");
    public static final Block field_71980_u = new BlockGrass(2).func_71884_a(soundGrass).func_71864_b("grass");
    public static final Block field_71979_v = new BlockDirt(3).func_71884_a(soundGravel).func_71864_b("dirt");
    /**
     * Planks are a plain Block here with a single creative form; the host's BlockWood lists one
     * form per wood metadata.
     */
    public static final Block field_71988_x = new Block(5, Material.wood).func_71884_a(soundWood).func_71864_b("wood");
    public static final Block field_71986_z = new Block(7, Material.field_76246_e).func_71864_b("bedrock");
    public static final Block field_71939_E = new BlockSand(12).func_71884_a(soundSand).func_71864_b("sand");
    public static final Block field_71940_F = new BlockSand(13).func_71884_a(soundGravel).func_71864_b("gravel");
    public static final Block field_71941_G = new Block(14, Material.field_76246_e).func_71864_b("oreGold");
    public static final Block field_71957_Q = new Block(24, Material.field_76246_e).func_71864_b("sandStone");
    /**
     * Farmland is a plain Block here and never changes on a tick; the host's BlockFarmland can
     * turn back to dirt when it is dry and has no crop on it.
     */
    public static final Block tilledField = new Block(60, Material.ground).func_71884_a(soundGravel).func_71864_b("farmland");
    public static final Block field_72031_aZ = new Block(85, Material.wood).func_71884_a(soundWood).func_71864_b("fence");
    public static final Block field_111039_cA = new Block(159, Material.field_76246_e).func_71864_b("clayHardenedStained");
    public static final Block field_111032_cD = new Block(172, Material.field_76246_e).func_71864_b("clayHardened");

    public final int field_71990_ca;
    public final Material blockMaterial;
    public StepSound field_72020_cn = field_71976_h;
    public CreativeTabs creativeTab;
    protected Icon blockIcon;
    private String unlocalizedName;

    public Block(int id, Material material)
    {
        if (field_71973_m[id] != null)
        {
            throw new IllegalArgumentException("Slot " + id + " is already occupied by " + field_71973_m[id]);
        }

        field_71973_m[id] = this;
        this.field_71990_ca = id;
        this.blockMaterial = material;
    }

    public Block func_71849_a(CreativeTabs tab)
    {
        this.creativeTab = tab;
        return this;
    }

    /** Takes the hardness; the stand-in keeps none, as nothing reads it. */
    public Block func_71848_c(float hardness)
    {
        return this;
    }

    /** Takes the explosion resistance; the stand-in keeps none, as nothing reads it. */
    public Block func_71894_b(float resistance)
    {
        return this;
    }

    public Block func_71884_a(StepSound sound)
    {
        this.field_72020_cn = sound;
        return this;
    }

    public Block func_71864_b(String name)
    {
        this.unlocalizedName = name;
        return this;
    }

    public String getUnlocalizedName()
    {
        return "tile." + unlocalizedName;
    }

    public void func_94332_a(IconRegister register)
    {
        blockIcon = register.func_94245_a(unlocalizedName);
    }

    public Icon func_71858_a(int side, int metadata)
    {
        return blockIcon;
    }

    /** The id of the item dropped when the block is broken. */
    public int func_71885_a(int metadata, Random random, int fortune)
    {
        return field_71990_ca;
    }

    /** The damage of the dropped item. */
    public int func_71899_b(int metadata)
    {
        return 0;
    }

    /** The creative listing of the block's item forms. */
    public void func_71879_a(int blockID, CreativeTabs tab, List list)
    {
        list.add(new ItemStack(blockID, 1, 0));
    }

    /** A random or scheduled tick. */
    public void func_71847_b(World world, int x, int y, int z, Random random)
    {
    }
}
