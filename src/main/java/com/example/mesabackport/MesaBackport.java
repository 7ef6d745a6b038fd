/*
 * Builds the red sandstone block, its stairs and two slab blocks when the init event fires,
 * registers them and adds crafting recipes for them and for two vanilla blocks. The blocks are
 * constructed first because registration, recipes and the map-color calls all read the static
 * fields. It then edits the global recipe list in place and, only when itemframeplus is loaded,
 * passes block IDs to that mod through reflection.
 */
package com.example.mesabackport;

import com.example.mesabackport.block.BlockRedSandstone;
import com.example.mesabackport.block.BlockRedSandstoneSlab;
import com.example.mesabackport.block.BlockRedSandstoneStairs;
import com.example.mesabackport.item.ItemBlockRedSandstone;
import com.example.mesabackport.item.ItemRedSandstoneSlab;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapedRecipes;

/**
 * Creates the red sandstone blocks, registers them and their recipes, then replaces the sandstone
 * recipe and adds optional map colors.
 */
@Mod(modid = "mesabackport", name = "Mesa Backport", version = "1.0")
public class MesaBackport {
    /**
     * These stay null until init runs, so any reader before the init event sees null.
     */
    public static Block redSandstone;
    public static BlockRedSandstoneSlab redSandstoneDoubleSlab;
    public static BlockRedSandstoneSlab redSandstoneSlab;
    public static BlockRedSandstoneStairs redSandstoneStairs;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        redSandstone = new BlockRedSandstone(179);
        redSandstoneDoubleSlab = new BlockRedSandstoneSlab(181, true); // doubleslab
        redSandstoneSlab = new BlockRedSandstoneSlab(182, false); //slab
        // The stairs take redSandstone as their model block, so redSandstone must be built first;
        // the cast assumes func_71864_b returns a BlockRedSandstoneStairs.
        redSandstoneStairs = (BlockRedSandstoneStairs)new BlockRedSandstoneStairs(180, redSandstone, 0).func_71864_b("stairsRedSandStone"); 

        GameRegistry.registerBlock(redSandstoneDoubleSlab, "redSandstoneDoubleSlab");
        // The slab and the base block are registered with their own item classes; the double slab
        // and the stairs use the default item block.
        GameRegistry.registerBlock(redSandstoneSlab, ItemRedSandstoneSlab.class, "redSandstoneSlab");
        GameRegistry.registerBlock(redSandstone, ItemBlockRedSandstone.class, "redSandstone");
        GameRegistry.registerBlock(redSandstoneStairs, "redSandstoneStairs");

        GameRegistry.addRecipe(new ItemStack(Block.field_71979_v, 4, 1), new Object[]{"DG", "GD", 'D', new ItemStack(Block.field_71979_v, 1, 0), 'G', Block.field_71940_F});
        // The input is field_71939_E metadata 1, while the replacement sandstone recipe added
        // later takes metadata 0, so the two grids never match the same stacks.
        GameRegistry.addRecipe(new ItemStack(redSandstone, 1, 0), new Object[]{"##", "##", '#', new ItemStack(Block.field_71939_E, 1, 1)});
        GameRegistry.addRecipe(new ItemStack(redSandstoneSlab, 6, 0), new Object[]{"###", '#', new ItemStack(redSandstone, 1, 0)});
        GameRegistry.addRecipe(new ItemStack(redSandstoneStairs, 4, 0), new Object[]{"#  ", "## ", "###", '#', new ItemStack(redSandstone, 1, 0)});
        // Two stacked slabs give redSandstone metadata 1 rather than 0.
        GameRegistry.addRecipe(new ItemStack(redSandstone, 1, 1), new Object[]{"#", "#", '#', new ItemStack(redSandstoneSlab, 1, 0)});
        // Reading MesaBiomes.mesa runs MesaBiomes' static initializer if it has not run yet, which
        // constructs all four biomes.
        System.out.println("[Mesa Backport] Registered Mesa biome ID " + MesaBiomes.mesa.field_76756_M);

        removeAndReplaceSandstoneRecipe();
        registerItemFramePlusMapColors();
    }

    /**
     * Removes at most one recipe: the first shaped recipe whose output is field_71957_Q with
     * damage 0 and whose func_77570_a() is 4. The break right after remove avoids the index shift
     * that would skip the next entry. The replacement recipe is added whether or not a match was
     * found.
     */
    private void removeAndReplaceSandstoneRecipe() {
        List<IRecipe> recipes = CraftingManager.func_77594_a().func_77592_b();

        for (int i = 0; i < recipes.size(); i++) {
            IRecipe object = recipes.get(i);

            if (object instanceof ShapedRecipes) {
                ShapedRecipes recipe = (ShapedRecipes)object;
                ItemStack output = recipe.func_77571_b();

                if (output != null
                        && output.field_77993_c == Block.field_71957_Q.field_71990_ca
                        && output.func_77960_j() == 0
                        && recipe.func_77570_a() == 4) {
                    recipes.remove(i);
                    System.out.println("[Mesa Backport] Removed wildcard sandstone recipe");
                    break;
                }
            }
        }

        GameRegistry.addRecipe(new ItemStack(Block.field_71957_Q, 1, 0), new Object[]{"##", "##", '#', new ItemStack(Block.field_71939_E, 1, 0)});

        System.out.println("[Mesa Backport] Added normal-sand-only sandstone recipe");
    }

    /**
     * The hook is looked up by name at run time, so this class needs the other mod only when it is
     * loaded.
     */
    private void registerItemFramePlusMapColors() {
        if (!Loader.isModLoaded("itemframeplus")) {
            return;
        }

        try {
            Class<?> hooks = Class.forName("com.example.itemframeplus.core.MapColorHooks");
            Method register = hooks.getMethod("registerBlockMapColor", new Class[]{
                    Integer.TYPE, Integer.TYPE, Integer.TYPE
            });

            // The first argument of each call is a block ID. Calls that succeed before a failure
            // stay registered.
            register.invoke(null, new Object[]{Block.field_71939_E.field_71990_ca, 0, 2});
            register.invoke(null, new Object[]{Block.field_71939_E.field_71990_ca, 1, 15});
            register.invoke(null, new Object[]{redSandstone.field_71990_ca, 0, 15});
            register.invoke(null, new Object[]{redSandstone.field_71990_ca, 1, 15});
            register.invoke(null, new Object[]{redSandstone.field_71990_ca, 2, 15});
            register.invoke(null, new Object[]{redSandstoneStairs.field_71990_ca, 0, 15});
            register.invoke(null, new Object[]{redSandstoneDoubleSlab.field_71990_ca, 0, 15});
            register.invoke(null, new Object[]{redSandstoneSlab.field_71990_ca, 0, 15});
            register.invoke(null, new Object[]{redSandstoneSlab.field_71990_ca, 8, 15});

            System.out.println("[Mesa Backport] Registered Item Frame Plus map colors");
        } catch (Throwable t) {
            System.out.println("[Mesa Backport] WARNING: Item Frame Plus map-color integration failed");
            t.printStackTrace();
        }
    }
}
