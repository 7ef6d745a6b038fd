package com.example.mesabackport.core;

import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.launchwrapper.Launch;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.IincInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * LaunchWrapper calls transform with each class's bytes as the class is loaded. The instance holds
 * no state, and each patch method builds and discards its own ASM tree.
 */
public class MesaBackportTransformer implements IClassTransformer
{
    /**
     * Only logs that the launcher constructed the transformer; there are no fields to set up.
     */
    public MesaBackportTransformer()
    {
        System.out.println("[Mesa Backport] MesaBackportTransformer loaded");
    }

    /**
     * Returns rewritten bytes for the fourteen target classes below and the given array for every
     * other class.
     */
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass)
    {
        // A class with no bytes is passed back as null before any name is compared.
        if (basicClass == null) {
            return null;
        }

        // Each target is accepted under its package-qualified name or its net.minecraft.src name,
        // compared against both the raw and the transformed name, so any of the four spellings
        // selects the patch. The checks run in order and the first match returns, so a class goes
        // through at most one patch method.
        if ("net.minecraft.world.gen.ChunkProviderGenerate".equals(transformedName)
                || "net.minecraft.world.gen.ChunkProviderGenerate".equals(name)
                || "net.minecraft.src.ChunkProviderGenerate".equals(transformedName)
                || "net.minecraft.src.ChunkProviderGenerate".equals(name))
        {
            // Every patch method returns either freshly written bytes or the array it was given,
            // so a non-null input never yields null.
            return patchChunkProviderGenerate(basicClass);
        }

        if ("net.minecraft.world.gen.layer.GenLayerBiome".equals(transformedName)
                || "net.minecraft.world.gen.layer.GenLayerBiome".equals(name)
                || "net.minecraft.src.GenLayerBiome".equals(transformedName)
                || "net.minecraft.src.GenLayerBiome".equals(name))
        {
            return patchGenLayerBiome(basicClass);
        }

        if ("net.minecraft.world.gen.layer.GenLayerHills".equals(transformedName)
                || "net.minecraft.world.gen.layer.GenLayerHills".equals(name)
                || "net.minecraft.src.GenLayerHills".equals(transformedName)
                || "net.minecraft.src.GenLayerHills".equals(name))
        {
            return patchGenLayerHills(basicClass);
        }

        if ("net.minecraft.block.BlockSand".equals(transformedName)
                || "net.minecraft.block.BlockSand".equals(name)
                || "net.minecraft.src.BlockSand".equals(transformedName)
                || "net.minecraft.src.BlockSand".equals(name))
        {
            return patchBlockSand(basicClass);
        }

        if ("net.minecraft.item.ItemBlock".equals(transformedName)
                || "net.minecraft.item.ItemBlock".equals(name)
                || "net.minecraft.src.ItemBlock".equals(transformedName)
                || "net.minecraft.src.ItemBlock".equals(name))
        {
            return patchItemBlockForRedSand(basicClass);
        }

        if ("net.minecraft.world.gen.layer.GenLayer".equals(transformedName)
                || "net.minecraft.world.gen.layer.GenLayer".equals(name)
                || "net.minecraft.src.GenLayer".equals(transformedName)
                || "net.minecraft.src.GenLayer".equals(name))
        {
            return patchGenLayer(basicClass);
        }

        if ("net.minecraft.block.BlockDirt".equals(transformedName)
                || "net.minecraft.block.BlockDirt".equals(name)
                || "net.minecraft.src.BlockDirt".equals(transformedName)
                || "net.minecraft.src.BlockDirt".equals(name))
        {
            return patchBlockDirt(basicClass);
        }

        if ("net.minecraft.block.BlockGrass".equals(transformedName)
                || "net.minecraft.block.BlockGrass".equals(name)
                || "net.minecraft.src.BlockGrass".equals(transformedName)
                || "net.minecraft.src.BlockGrass".equals(name))
        {
            return patchBlockGrass(basicClass);
        }

        if ("net.minecraft.item.ItemHoe".equals(transformedName)
                || "net.minecraft.item.ItemHoe".equals(name)
                || "net.minecraft.src.ItemHoe".equals(transformedName)
                || "net.minecraft.src.ItemHoe".equals(name))
        {
            return patchItemHoe(basicClass);
        }

        if ("net.minecraft.world.gen.MapGenCaves".equals(transformedName)
                || "net.minecraft.world.gen.MapGenCaves".equals(name)
                || "net.minecraft.src.MapGenCaves".equals(transformedName)
                || "net.minecraft.src.MapGenCaves".equals(name))
        {
            return patchMapGenCaves(basicClass);
        }
        // The next four targets work as one chain. The start's constructor builds the first piece
        // through MesaMineshaftHooks, each piece created from a parent gets an inherit call, and
        // corridor and crossing pieces save, load and use per-piece data through the same hook
        // class.
        if ("net.minecraft.world.gen.structure.StructureMineshaftStart".equals(transformedName)
                || "net.minecraft.world.gen.structure.StructureMineshaftStart".equals(name)
                || "net.minecraft.src.StructureMineshaftStart".equals(transformedName)
                || "net.minecraft.src.StructureMineshaftStart".equals(name))
        {
            return patchStructureMineshaftStart(basicClass);
        }
        if ("net.minecraft.world.gen.structure.StructureMineshaftPieces".equals(transformedName)
                || "net.minecraft.world.gen.structure.StructureMineshaftPieces".equals(name)
                || "net.minecraft.src.StructureMineshaftPieces".equals(transformedName)
                || "net.minecraft.src.StructureMineshaftPieces".equals(name))
        {
            return patchStructureMineshaftPieces(basicClass);
        }
        if ("net.minecraft.world.gen.structure.ComponentMineshaftCorridor".equals(transformedName)
                || "net.minecraft.world.gen.structure.ComponentMineshaftCorridor".equals(name)
                || "net.minecraft.src.ComponentMineshaftCorridor".equals(transformedName)
                || "net.minecraft.src.ComponentMineshaftCorridor".equals(name))
        {
            return patchComponentMineshaftCorridor(basicClass);
        }
        if ("net.minecraft.world.gen.structure.ComponentMineshaftCross".equals(transformedName)
                || "net.minecraft.world.gen.structure.ComponentMineshaftCross".equals(name)
                || "net.minecraft.src.ComponentMineshaftCross".equals(transformedName)
                || "net.minecraft.src.ComponentMineshaftCross".equals(name))
        {
            return patchComponentMineshaftCross(basicClass);
        }

        // No target matched, so the same array comes back and the class loads as it is.
        return basicClass;
    }

    private boolean isSrgClass(ClassNode classNode)
    {
        Object deobfuscated = Launch.blackboard.get("fml.deobfuscatedEnvironment");
        if (deobfuscated instanceof Boolean) {
            return !((Boolean)deobfuscated).booleanValue();
        }

        // Without the flag there is no way to choose names. The exception propagates into the
        // calling patch, whose catch prints it and returns the unchanged bytes, so that class is
        // loaded without changes.
        throw new IllegalStateException("FML deobfuscation environment flag was unavailable");
    }

    /**
     * Hooks terrain generation. The biome-block method gets a chunk-start call and a per-column
     * hook that can take over a column. The chunk-building method gets a call that applies
     * metadata to the new Chunk. The three fields the column hook reads are resolved first, and
     * without all of them nothing is changed.
     */
    private byte[] patchChunkProviderGenerate(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching ChunkProviderGenerate");

        try {
            // Reading with flags 0 keeps debug information and existing frames as nodes in the
            // instruction lists. Labels, line numbers and frames appear there with opcode -1,
            // which is why the searches below step over nodes whose opcode is -1.
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);

            String worldFieldName = null;
            String randomFieldName = null;
            String stoneNoiseFieldName = null;

            // The World and Random fields are picked by type alone, so when several fields share a
            // type the last one declared wins. The double[] field is first taken by its readable
            // or SRG name.
            for (Object fieldObject : classNode.fields) {
                FieldNode field = (FieldNode)fieldObject;
                if ("[D".equals(field.desc) && ("stoneNoise".equals(field.name) || "field_73220_k".equals(field.name))) {
                    stoneNoiseFieldName = field.name;
                }
                if ("Lnet/minecraft/world/World;".equals(field.desc)) {
                    worldFieldName = field.name;
                }
                if ("Ljava/util/Random;".equals(field.desc)) {
                    randomFieldName = field.name;
                }
            }

            // The biome-block method, found by descriptor, is then scanned for its first GETFIELD
            // of a double[] field of this class. That name overrides any name found above, so the
            // noise array is the one the method actually reads. The outer loop stops once a name
            // is known.
            for (MethodNode method : classNode.methods) {
                if (!"(II[B[Lnet/minecraft/world/biome/BiomeGenBase;)V".equals(method.desc)) {
                    continue;
                }

                for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                    if (!(node instanceof FieldInsnNode)) {
                        continue;
                    }

                    FieldInsnNode fieldInsn = (FieldInsnNode)node;
                    if (fieldInsn.getOpcode() == Opcodes.GETFIELD
                            && classNode.name.equals(fieldInsn.owner)
                            && "[D".equals(fieldInsn.desc)) {
                        stoneNoiseFieldName = fieldInsn.name;
                        break;
                    }
                }

                if (stoneNoiseFieldName != null) {
                    break;
                }
            }

            // The column hook reads all three fields. If any is missing, the class is returned
            // untouched rather than partly patched.
            if (worldFieldName == null || randomFieldName == null || stoneNoiseFieldName == null) {
                System.out.println("[Mesa Backport] WARNING: ChunkProviderGenerate fields were not found");
                return basicClass;
            }

            // Tracked separately so the log shows which of the two chunk-level hooks went in.
            boolean initializationPatched = false;
            boolean applyPatched = false;

            for (MethodNode method : classNode.methods) {
                // Same descriptor as the scan above: chunk x, chunk z, block array and biome
                // array.
                if ("(II[B[Lnet/minecraft/world/biome/BiomeGenBase;)V".equals(method.desc)) {
                    InsnList beginInit = new InsnList();
                    beginInit.add(new MethodInsnNode(
                            Opcodes.INVOKESTATIC,
                            "com/example/mesabackport/core/MesaTerrainHooks",
                            "beginMesaChunk",
                            "()V"
                    ));
                    // Inserted at the very start, so beginMesaChunk runs before any column is
                    // filled in this call. It counts as patched even if the column hook below is
                    // not found.
                    method.instructions.insert(beginInit);
                    initializationPatched = true;
                    System.out.println("[Mesa Backport] Added Mesa metadata initialization");

                    // Looks for the first object store whose value comes from an AALOAD, the point
                    // where a biome taken from an array is kept in a local. The hook goes right
                    // after it, so that local already holds the biome.
                    for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                        if (!(node instanceof VarInsnNode)) {
                            continue;
                        }

                        VarInsnNode storeNode = (VarInsnNode)node;
                        if (storeNode.getOpcode() != Opcodes.ASTORE) {
                            continue;
                        }

                        // Labels, line numbers and frames sit between real instructions with
                        // opcode -1, so they are stepped over to reach the instruction that
                        // produced the stored value.
                        AbstractInsnNode previous = node.getPrevious();
                        while (previous != null && previous.getOpcode() == -1) {
                            previous = previous.getPrevious();
                        }

                        // A store fed by anything other than an array element read is not the
                        // biome store, and the search continues.
                        if (previous == null || previous.getOpcode() != Opcodes.AALOAD) {
                            continue;
                        }

                        System.out.println("[Mesa Backport DEBUG] Found biome ASTORE local=" + storeNode.var);
                        // The biome's local index is taken from the matched store rather than
                        // assumed.
                        int biomeLocal = storeNode.var;

                        InsnList hook = new InsnList();

                        // The vanilla column filling is skipped when generateMesaColumn returns true
                        hook.add(new VarInsnNode(Opcodes.ALOAD, biomeLocal));      // biome
                        // The world and Random are read through local 0 (this) from the fields
                        // resolved above.
                        hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                        hook.add(new FieldInsnNode(
                                Opcodes.GETFIELD,
                                classNode.name,
                                worldFieldName,
                                "Lnet/minecraft/world/World;"
                        ));
                        hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                        hook.add(new FieldInsnNode(
                                Opcodes.GETFIELD,
                                classNode.name,
                                randomFieldName,
                                "Ljava/util/Random;"
                        ));
                        hook.add(new VarInsnNode(Opcodes.ALOAD, 3));               // blocks
                        hook.add(new VarInsnNode(Opcodes.ILOAD, 1));               // chunk x
                        hook.add(new VarInsnNode(Opcodes.ILOAD, 2));               // chunk z
                        // Locals 10 and 9 are passed in that order as the third and fourth int
                        // arguments. Local 10 is the counter that the loop-step IINC searched for
                        // below advances.
                        hook.add(new VarInsnNode(Opcodes.ILOAD, 10));
                        hook.add(new VarInsnNode(Opcodes.ILOAD, 9));
                        hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                        hook.add(new FieldInsnNode(
                                Opcodes.GETFIELD,
                                classNode.name,
                                stoneNoiseFieldName,
                                "[D"
                        ));
                        // Computes noise[local9 + local10 * 16] as the final double argument. For
                        // example, local 9 = 3 and local 10 = 2 read index 3 + 32 = 35.
                        hook.add(new VarInsnNode(Opcodes.ILOAD, 9));
                        hook.add(new VarInsnNode(Opcodes.ILOAD, 10));
                        hook.add(new IntInsnNode(Opcodes.BIPUSH, 16));
                        hook.add(new InsnNode(Opcodes.IMUL));
                        hook.add(new InsnNode(Opcodes.IADD));
                        hook.add(new InsnNode(Opcodes.DALOAD));
                        // The stack before the call holds biome, world, random, blocks, four ints
                        // and one double, matching the descriptor. The call leaves a boolean as 0
                        // or 1.
                        hook.add(new MethodInsnNode(
                                Opcodes.INVOKESTATIC,
                                "com/example/mesabackport/core/MesaTerrainHooks",
                                "generateMesaColumn",
                                "(Lnet/minecraft/world/biome/BiomeGenBase;Lnet/minecraft/world/World;Ljava/util/Random;[BIIIID)Z"
                        ));

                        // Scans forward from the biome store for the first IINC that adds 1 to
                        // local 10, the step of the loop around this column body.
                        AbstractInsnNode columnLoopIncrement = null;
                        AbstractInsnNode iteratorNode = storeNode.getNext();
                        while (iteratorNode != null) {
                            if (iteratorNode instanceof IincInsnNode) {
                                IincInsnNode incNode = (IincInsnNode)iteratorNode;
                                // The increment must be exactly +1 on local 10. An IINC of another
                                // local or by another step is passed over.
                                if (incNode.var == 10 && incNode.incr == 1) {
                                    columnLoopIncrement = incNode;
                                    break;
                                }
                            }
                            iteratorNode = iteratorNode.getNext();
                        }

                        // Without the loop step there is nowhere to jump, so the hook list is
                        // dropped. beginMesaChunk is already in place, and the class is still
                        // written out.
                        if (columnLoopIncrement == null) {
                            System.out.println("[Mesa Backport] WARNING: inner biome-column loop increment was not found");
                            break;
                        }

                        // The label sits right before the increment, so a jump to it skips the
                        // rest of this column's vanilla code but still advances the loop.
                        LabelNode afterVanillaColumn = new LabelNode();
                        method.instructions.insertBefore(columnLoopIncrement, afterVanillaColumn);
                        // IFNE consumes the boolean. True (1) jumps past the vanilla filling, and
                        // false (0) falls through into it.
                        hook.add(new JumpInsnNode(Opcodes.IFNE, afterVanillaColumn));

                        // Inserting after the store keeps the store intact and lets the hook read
                        // the biome local just written.
                        method.instructions.insert(storeNode, hook);
                        System.out.println("[Mesa Backport] Added Mesa column generation hook");

                        // Only the first matching store is hooked.
                        break;
                    }
                }

                // The chunk-building method, found by its (int, int) -> Chunk descriptor.
                if ("(II)Lnet/minecraft/world/chunk/Chunk;".equals(method.desc)) {
                    for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                        if (!(node instanceof MethodInsnNode)) {
                            continue;
                        }

                        MethodInsnNode methodInsn = (MethodInsnNode)node;
                        if (methodInsn.getOpcode() != Opcodes.INVOKESPECIAL
                                || !"<init>".equals(methodInsn.name)
                                || !"net/minecraft/world/chunk/Chunk".equals(methodInsn.owner)) {
                            continue;
                        }

                        // Looks for the local store that directly follows the first Chunk
                        // constructor call, which is where the new chunk gets its local.
                        AbstractInsnNode next = node.getNext();
                        while (next != null && next.getOpcode() == -1) {
                            next = next.getNext();
                        }

                        // A constructor call that is not followed by a store, for example one
                        // whose result is used at once, is passed over and the search goes on.
                        if (!(next instanceof VarInsnNode) || next.getOpcode() != Opcodes.ASTORE) {
                            continue;
                        }

                        VarInsnNode storeChunk = (VarInsnNode)next;
                        InsnList applyMetadata = new InsnList();
                        // The chunk is reloaded from the local its constructor result was stored
                        // in.
                        applyMetadata.add(new VarInsnNode(Opcodes.ALOAD, storeChunk.var));
                        applyMetadata.add(new MethodInsnNode(
                                Opcodes.INVOKESTATIC,
                                "com/example/mesabackport/core/MesaTerrainHooks",
                                "applyMesaMetadata",
                                "(Lnet/minecraft/world/chunk/Chunk;)V"
                        ));
                        // Placed right after the store, so applyMesaMetadata receives the
                        // constructed chunk before the rest of the method uses it.
                        method.instructions.insert(storeChunk, applyMetadata);
                        applyPatched = true;
                        System.out.println("[Mesa Backport] Added Mesa metadata application");
                        break;
                    }
                }
            }

            // Missing hooks are only logged. The class is still written with whatever was
            // inserted.
            if (!initializationPatched) {
                System.out.println("[Mesa Backport] WARNING: Mesa metadata initialization was NOT patched");
            }

            if (!applyPatched) {
                System.out.println("[Mesa Backport] WARNING: Mesa metadata application was NOT patched");
            }

            // COMPUTE_FRAMES is needed because the column hook adds a branch to a new label.
            // COMPUTE_MAXS covers the extra stack that the hook's arguments take.
            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Reads GenLayerBiome and prints each method's name and descriptor. Nothing is modified, and
     * the given array is returned in both paths.
     */
    private byte[] inspectGenLayerBiome(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Inspecting GenLayerBiome");

        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);

            for (MethodNode method : classNode.methods) {
                System.out.println(
                        "[Mesa Backport DEBUG] GenLayerBiome method="
                                + method.name
                                + " desc="
                                + method.desc
                );
            }

            return basicClass;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Routes the biome array stored by the (long, GenLayer, WorldType) constructor through
     * GenLayerHooks.addMesaPlateaus, so the field ends up holding whatever array the hook returns.
     */
    private byte[] patchGenLayerBiome(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching GenLayerBiome");

        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);

            boolean biomePoolPatched = false;

            for (MethodNode method : classNode.methods) {
                // Only the constructor with this exact descriptor qualifies.
                if (!"<init>".equals(method.name)
                        || !"(JLnet/minecraft/world/gen/layer/GenLayer;Lnet/minecraft/world/WorldType;)V"
                        .equals(method.desc)) {
                    continue;
                }

                for (AbstractInsnNode node = method.instructions.getFirst();
                     node != null;
                     node = node.getNext()) {

                    if (!(node instanceof FieldInsnNode)) {
                        continue;
                    }

                    FieldInsnNode field = (FieldInsnNode)node;

                    if (field.getOpcode() != Opcodes.PUTFIELD) {
                        continue;
                    }

                    // The first PUTFIELD of a BiomeGenBase[] field is taken. The array being
                    // stored is on top of the stack at that point, and the hook consumes it and
                    // leaves its replacement.
                    if (!"[Lnet/minecraft/world/biome/BiomeGenBase;".equals(field.desc)) {
                        continue;
                    }

                    InsnList hook = new InsnList();

                    hook.add(new MethodInsnNode(
                            Opcodes.INVOKESTATIC,
                            "com/example/mesabackport/core/GenLayerHooks",
                            "addMesaPlateaus",
                            "([Lnet/minecraft/world/biome/BiomeGenBase;)[Lnet/minecraft/world/biome/BiomeGenBase;"
                    ));

                    // The biome array passes through the hook before it is stored in the field
                    method.instructions.insertBefore(node, hook);

                    biomePoolPatched = true;
                    System.out.println("[Mesa Backport] Added Mesa plateau biomes to GenLayerBiome pool");
                    break;
                }

                // The loop stops after the first matching constructor whether or not a store was
                // found in it.
                break;
            }

            if (!biomePoolPatched) {
                System.out.println("[Mesa Backport] WARNING: GenLayerBiome pool was NOT patched");
            }

            ClassWriter classWriter =
                    new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Reads GenLayerHills and prints each method's name and descriptor. Nothing is modified, and
     * the given array is returned in both paths.
     */
    private byte[] inspectGenLayerHills(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Inspecting GenLayerHills");

        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);

            for (MethodNode method : classNode.methods) {
                System.out.println(
                        "[Mesa Backport DEBUG] GenLayerHills method="
                                + method.name
                                + " desc="
                                + method.desc
                );
            }

            return basicClass;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Makes the (int, int, int, int) -> int[] method recompute local 10 through
     * GenLayerHooks.adjustMesaHill just before local 10 is compared with local 9.
     */
    private byte[] patchGenLayerHills(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching GenLayerHills");

        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);

            boolean patched = false;

            for (MethodNode method : classNode.methods) {
                // Only the first method with this descriptor is examined; the break at the end of
                // the loop body ends the search.
                if (!"(IIII)[I".equals(method.desc)) {
                    continue;
                }

                for (AbstractInsnNode node = method.instructions.getFirst();
                     node != null;
                     node = node.getNext()) {

                    if (!(node instanceof VarInsnNode)) {
                        continue;
                    }

                    VarInsnNode firstCopy = (VarInsnNode)node;

                    // The target is the pattern: load local 10, load local 9, then a
                    // compare-and-branch. This first load is where the pattern starts.
                    if (firstCopy.getOpcode() != Opcodes.ILOAD
                            || firstCopy.var != 10) {
                        continue;
                    }

                    // Non-instruction nodes between the loads and the branch are skipped, so the
                    // pattern still matches when labels or line numbers sit between them.
                    AbstractInsnNode nextNode = node.getNext();
                    while (nextNode != null && nextNode.getOpcode() == -1) {
                        nextNode = nextNode.getNext();
                    }

                    if (!(nextNode instanceof VarInsnNode)) {
                        continue;
                    }

                    VarInsnNode secondCopy = (VarInsnNode)nextNode;

                    if (secondCopy.getOpcode() != Opcodes.ILOAD
                            || secondCopy.var != 9) {
                        continue;
                    }

                    AbstractInsnNode jumpNode = nextNode.getNext();
                    while (jumpNode != null && jumpNode.getOpcode() == -1) {
                        jumpNode = jumpNode.getNext();
                    }

                    if (!(jumpNode instanceof JumpInsnNode)) {
                        continue;
                    }

                    int jumpOpcode = jumpNode.getOpcode();
                    // Either IF_ICMPEQ or IF_ICMPNE ends the pattern. Any other jump means this is
                    // not the comparison sought.
                    if (jumpOpcode != Opcodes.IF_ICMPEQ && jumpOpcode != Opcodes.IF_ICMPNE) {
                        continue;
                    }

                    InsnList hook = new InsnList();

                    // Calls adjustMesaHill(local 9, local 10) and stores the result back into
                    // local 10.
                    hook.add(new VarInsnNode(Opcodes.ILOAD, 9));
                    hook.add(new VarInsnNode(Opcodes.ILOAD, 10));
                    hook.add(new MethodInsnNode(
                            Opcodes.INVOKESTATIC,
                            "com/example/mesabackport/core/GenLayerHooks",
                            "adjustMesaHill",
                            "(II)I"
                    ));
                    hook.add(new VarInsnNode(Opcodes.ISTORE, 10));

                    // Inserted before the first load, so the comparison and everything after it
                    // use the adjusted value. For example, if the hook returns local 9's value, an
                    // IF_ICMPEQ here is taken.
                    method.instructions.insertBefore(node, hook);
                    patched = true;
                    System.out.println("[Mesa Backport] Added Mesa plateau -> Mesa hill conversion");
                    break;
                }

                // Only the first method with the descriptor is searched.
                break;
            }

            if (!patched) {
                System.out.println("[Mesa Backport] WARNING: GenLayerHills Mesa conversion was NOT patched");
            }

            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Keeps a falling block's metadata when tryToFall moves it. Also adds four overrides that send
     * block ID 12 to RedSandHooks, while every other ID falls back to Block's own method.
     */
    private byte[] patchBlockSand(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching BlockSand");

        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);
            // Selects SRG or readable names for every game member this patch references.
            boolean srg = isSrgClass(classNode);

            for (MethodNode method : classNode.methods) {
                // tryToFall is matched by its readable or SRG name plus the (World, int, int, int)
                // descriptor.
                if (("tryToFall".equals(method.name) || "func_72190_l".equals(method.name))
                        && "(Lnet/minecraft/world/World;III)V".equals(method.desc)) {
                    // A fresh local slot past all existing ones holds the metadata. maxLocals is
                    // raised so the slot is in range even before COMPUTE_MAXS recomputes it.
                    int metadataLocal = method.maxLocals;
                    method.maxLocals++;

                    // Reads world.getBlockMetadata with the method's three int arguments and
                    // stores it. Inserted at the start, so the value is taken before anything in
                    // the method changes the block.
                    InsnList capture = new InsnList();
                    capture.add(new VarInsnNode(Opcodes.ALOAD, 1));
                    capture.add(new VarInsnNode(Opcodes.ILOAD, 2));
                    capture.add(new VarInsnNode(Opcodes.ILOAD, 3));
                    capture.add(new VarInsnNode(Opcodes.ILOAD, 4));
                    capture.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/world/World",
                            srg ? "func_72805_g" : "getBlockMetadata", "(III)I"));
                    capture.add(new VarInsnNode(Opcodes.ISTORE, metadataLocal));
                    method.instructions.insert(capture);

                    for (AbstractInsnNode ins = method.instructions.getFirst(); ins != null; ins = ins.getNext()) {
                        if (!(ins instanceof MethodInsnNode)) {
                            continue;
                        }
                        MethodInsnNode mi = (MethodInsnNode)ins;
                        // Only the first four-argument setBlock call in the method is rewritten.
                        if (mi.getOpcode() == Opcodes.INVOKEVIRTUAL
                                && "net/minecraft/world/World".equals(mi.owner)
                                && ("setBlock".equals(mi.name) || "func_94575_c".equals(mi.name))
                                && "(IIII)Z".equals(mi.desc)) {
                            // Pushing the saved metadata and 3 before the call turns its arguments
                            // into (x, y, z, id, metadata, 3). For example, metadata 1 read at the
                            // start is now passed on as 1.
                            InsnList apply = new InsnList();
                            apply.add(new VarInsnNode(Opcodes.ILOAD, metadataLocal));
                            apply.add(new InsnNode(Opcodes.ICONST_3));
                            method.instructions.insertBefore(ins, apply);
                            // The same node is renamed rather than replaced, so it keeps its place
                            // in the list. The name and descriptor switch to the six-argument
                            // setBlock so they match the widened stack.
                            mi.name = srg ? "func_72832_d" : "setBlock";
                            mi.desc = "(IIIIII)Z";
                            System.out.println("[Mesa Backport] Preserved sand metadata during instant falling");
                            break;
                        }
                    }
                    // Only the first tryToFall found is changed.
                    break;
                }
            }

            // Added registerIcons. For block ID 12 the icon register goes to RedSandHooks and the
            // method returns. Any other ID calls Block's implementation with the same register.
            MethodNode registerIcons = new MethodNode(Opcodes.ACC_PUBLIC,
                    srg ? "func_94332_a" : "registerIcons",
                    "(Lnet/minecraft/client/renderer/texture/IconRegister;)V", null, null);
            LabelNode notRedSand = new LabelNode();
            registerIcons.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            registerIcons.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, "net/minecraft/block/Block",
                    srg ? "field_71990_ca" : "blockID", "I"));
            registerIcons.instructions.add(new IntInsnNode(Opcodes.BIPUSH, 12));
            // IF_ICMPNE jumps to the fallback when blockID differs from 12; equal IDs fall into
            // the hook.
            registerIcons.instructions.add(new JumpInsnNode(Opcodes.IF_ICMPNE, notRedSand));
            registerIcons.instructions.add(new VarInsnNode(Opcodes.ALOAD, 1));
            registerIcons.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                    "com/example/mesabackport/core/RedSandHooks",
                    "registerIcons",
                    "(Lnet/minecraft/client/renderer/texture/IconRegister;)V"));
            registerIcons.instructions.add(new InsnNode(Opcodes.RETURN));
            registerIcons.instructions.add(notRedSand);
            registerIcons.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            registerIcons.instructions.add(new VarInsnNode(Opcodes.ALOAD, 1));
            // INVOKESPECIAL on Block calls that class's implementation directly, so the added
            // override does not dispatch back to itself.
            registerIcons.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL,
                    "net/minecraft/block/Block", srg ? "func_94332_a" : "registerIcons",
                    "(Lnet/minecraft/client/renderer/texture/IconRegister;)V"));
            registerIcons.instructions.add(new InsnNode(Opcodes.RETURN));
            classNode.methods.add(registerIcons);

            // Added getIcon(side, metadata). For ID 12, only the metadata in local 2 is passed to
            // RedSandHooks.getIcon and its result returned; the side is not forwarded.
            MethodNode getIcon = new MethodNode(Opcodes.ACC_PUBLIC,
                    srg ? "func_71858_a" : "getIcon", "(II)Lnet/minecraft/util/Icon;", null, null);
            LabelNode notRedSandIcon = new LabelNode();
            getIcon.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            getIcon.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, "net/minecraft/block/Block",
                    srg ? "field_71990_ca" : "blockID", "I"));
            getIcon.instructions.add(new IntInsnNode(Opcodes.BIPUSH, 12));
            getIcon.instructions.add(new JumpInsnNode(Opcodes.IF_ICMPNE, notRedSandIcon));
            getIcon.instructions.add(new VarInsnNode(Opcodes.ILOAD, 2));
            getIcon.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                    "com/example/mesabackport/core/RedSandHooks", "getIcon",
                    "(I)Lnet/minecraft/util/Icon;"));
            getIcon.instructions.add(new InsnNode(Opcodes.ARETURN));
            getIcon.instructions.add(notRedSandIcon);
            getIcon.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            getIcon.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
            getIcon.instructions.add(new VarInsnNode(Opcodes.ILOAD, 2));
            getIcon.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL,
                    "net/minecraft/block/Block", srg ? "func_71858_a" : "getIcon",
                    "(II)Lnet/minecraft/util/Icon;"));
            getIcon.instructions.add(new InsnNode(Opcodes.ARETURN));
            classNode.methods.add(getIcon);

            // Added damageDropped(metadata). For ID 12 the dropped damage comes from
            // RedSandHooks.damageDropped(metadata), and for other IDs from Block's method.
            MethodNode damageDropped = new MethodNode(Opcodes.ACC_PUBLIC,
                    srg ? "func_71899_b" : "damageDropped", "(I)I", null, null);
            LabelNode notRedSandMeta = new LabelNode();
            damageDropped.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            damageDropped.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, "net/minecraft/block/Block",
                    srg ? "field_71990_ca" : "blockID", "I"));
            damageDropped.instructions.add(new IntInsnNode(Opcodes.BIPUSH, 12));
            damageDropped.instructions.add(new JumpInsnNode(Opcodes.IF_ICMPNE, notRedSandMeta));
            damageDropped.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
            damageDropped.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                    "com/example/mesabackport/core/RedSandHooks", "damageDropped", "(I)I"));
            damageDropped.instructions.add(new InsnNode(Opcodes.IRETURN));
            damageDropped.instructions.add(notRedSandMeta);
            damageDropped.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            damageDropped.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
            damageDropped.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL,
                    "net/minecraft/block/Block", srg ? "func_71899_b" : "damageDropped", "(I)I"));
            damageDropped.instructions.add(new InsnNode(Opcodes.IRETURN));
            classNode.methods.add(damageDropped);

            // Added getSubBlocks(id, tab, list). For ID 12, RedSandHooks.addSubBlocks receives all
            // three arguments and fills the list itself; other IDs go to Block's method.
            MethodNode getSubBlocks = new MethodNode(Opcodes.ACC_PUBLIC,
                    srg ? "func_71879_a" : "getSubBlocks",
                    "(ILnet/minecraft/creativetab/CreativeTabs;Ljava/util/List;)V", null, null);
            LabelNode notRedSandSubBlocks = new LabelNode();
            getSubBlocks.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            getSubBlocks.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, "net/minecraft/block/Block",
                    srg ? "field_71990_ca" : "blockID", "I"));
            getSubBlocks.instructions.add(new IntInsnNode(Opcodes.BIPUSH, 12));
            getSubBlocks.instructions.add(new JumpInsnNode(Opcodes.IF_ICMPNE, notRedSandSubBlocks));
            getSubBlocks.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
            getSubBlocks.instructions.add(new VarInsnNode(Opcodes.ALOAD, 2));
            getSubBlocks.instructions.add(new VarInsnNode(Opcodes.ALOAD, 3));
            getSubBlocks.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                    "com/example/mesabackport/core/RedSandHooks", "addSubBlocks",
                    "(ILnet/minecraft/creativetab/CreativeTabs;Ljava/util/List;)V"));
            getSubBlocks.instructions.add(new InsnNode(Opcodes.RETURN));
            getSubBlocks.instructions.add(notRedSandSubBlocks);
            getSubBlocks.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            getSubBlocks.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
            getSubBlocks.instructions.add(new VarInsnNode(Opcodes.ALOAD, 2));
            getSubBlocks.instructions.add(new VarInsnNode(Opcodes.ALOAD, 3));
            getSubBlocks.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL,
                    "net/minecraft/block/Block", srg ? "func_71879_a" : "getSubBlocks",
                    "(ILnet/minecraft/creativetab/CreativeTabs;Ljava/util/List;)V"));
            getSubBlocks.instructions.add(new InsnNode(Opcodes.RETURN));
            classNode.methods.add(getSubBlocks);

            System.out.println("[Mesa Backport] Added red-sand metadata behavior to BlockSand");

            // COMPUTE_FRAMES also builds frames for the four added methods, which are created
            // without frames or maxima of their own.
            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Gives ItemBlock stacks of block IDs 12 and 3 per-damage names, subtypes, icons and metadata.
     * A prefix is inserted into getUnlocalizedName and getIconFromDamage, and getHasSubtypes and
     * getMetadata are added. Each check reads the ID through the item's getBlockID, so other
     * ItemBlocks keep their behaviour.
     */
    private byte[] patchItemBlockForRedSand(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching ItemBlock for red sand");

        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);
            boolean srg = isSrgClass(classNode);

            for (MethodNode method : classNode.methods) {
                // The name check goes at the start of getUnlocalizedName(ItemStack). Any case it
                // does not handle reaches useDefaultName and runs the method's own body.
                if (("getUnlocalizedName".equals(method.name) || "func_77667_c".equals(method.name))
                        && "(Lnet/minecraft/item/ItemStack;)Ljava/lang/String;".equals(method.desc)) {
                    LabelNode checkDirt = new LabelNode();
                    LabelNode useDefaultName = new LabelNode();
                    InsnList hook = new InsnList();

                    // ID 12 with damage 1 returns "tile.sand.red". ID 12 with any other damage
                    // jumps straight to the default name without reaching the ID 3 test.
                    hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/item/ItemBlock",
                            srg ? "func_77883_f" : "getBlockID", "()I"));
                    hook.add(new IntInsnNode(Opcodes.BIPUSH, 12));
                    hook.add(new JumpInsnNode(Opcodes.IF_ICMPNE, checkDirt));

                    hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                    hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/item/ItemStack",
                            srg ? "func_77960_j" : "getItemDamage", "()I"));
                    hook.add(new InsnNode(Opcodes.ICONST_1));
                    hook.add(new JumpInsnNode(Opcodes.IF_ICMPNE, useDefaultName));
                    hook.add(new LdcInsnNode("tile.sand.red"));
                    hook.add(new InsnNode(Opcodes.ARETURN));

                    // ID 3 with damage 1 returns "tile.dirt.coarse". ID 3 with damage 0 or 2, or
                    // any other ID, reaches useDefaultName. For example, ID 5 fails both ID tests
                    // and gets the vanilla name.
                    hook.add(checkDirt);
                    hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/item/ItemBlock",
                            srg ? "func_77883_f" : "getBlockID", "()I"));
                    hook.add(new InsnNode(Opcodes.ICONST_3));
                    hook.add(new JumpInsnNode(Opcodes.IF_ICMPNE, useDefaultName));

                    hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                    hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/item/ItemStack",
                            srg ? "func_77960_j" : "getItemDamage", "()I"));
                    hook.add(new InsnNode(Opcodes.ICONST_1));
                    hook.add(new JumpInsnNode(Opcodes.IF_ICMPNE, useDefaultName));
                    hook.add(new LdcInsnNode("tile.dirt.coarse"));
                    hook.add(new InsnNode(Opcodes.ARETURN));

                    // useDefaultName is the last node of the prefix, so after insertion it labels
                    // the first existing instruction.
                    hook.add(useDefaultName);
                    method.instructions.insert(hook);
                    System.out.println("[Mesa Backport] Added Red Sand and Coarse Dirt item names");
                    break;
                }
            }

            // Added getHasSubtypes: returns true for IDs 12 and 3, and otherwise calls Item's
            // implementation non-virtually.
            MethodNode getHasSubtypes = new MethodNode(Opcodes.ACC_PUBLIC,
                    srg ? "func_77614_k" : "getHasSubtypes", "()Z", null, null);
            LabelNode checkDirtSubtypes = new LabelNode();
            LabelNode vanillaHasSubtypes = new LabelNode();
            getHasSubtypes.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            getHasSubtypes.instructions.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                    "net/minecraft/item/ItemBlock", srg ? "func_77883_f" : "getBlockID", "()I"));
            getHasSubtypes.instructions.add(new IntInsnNode(Opcodes.BIPUSH, 12));
            getHasSubtypes.instructions.add(new JumpInsnNode(Opcodes.IF_ICMPNE, checkDirtSubtypes));
            getHasSubtypes.instructions.add(new InsnNode(Opcodes.ICONST_1));
            getHasSubtypes.instructions.add(new InsnNode(Opcodes.IRETURN));
            getHasSubtypes.instructions.add(checkDirtSubtypes);
            getHasSubtypes.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            getHasSubtypes.instructions.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                    "net/minecraft/item/ItemBlock", srg ? "func_77883_f" : "getBlockID", "()I"));
            getHasSubtypes.instructions.add(new InsnNode(Opcodes.ICONST_3));
            getHasSubtypes.instructions.add(new JumpInsnNode(Opcodes.IF_ICMPNE, vanillaHasSubtypes));
            getHasSubtypes.instructions.add(new InsnNode(Opcodes.ICONST_1));
            getHasSubtypes.instructions.add(new InsnNode(Opcodes.IRETURN));
            getHasSubtypes.instructions.add(vanillaHasSubtypes);
            getHasSubtypes.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            getHasSubtypes.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL,
                    "net/minecraft/item/Item", srg ? "func_77614_k" : "getHasSubtypes", "()Z"));
            getHasSubtypes.instructions.add(new InsnNode(Opcodes.IRETURN));
            classNode.methods.add(getHasSubtypes);

            for (MethodNode method : classNode.methods) {
                // Inserted at the start of getIconFromDamage(int).
                if (("getIconFromDamage".equals(method.name) || "func_77617_a".equals(method.name))
                        && "(I)Lnet/minecraft/util/Icon;".equals(method.desc)) {
                    LabelNode checkDirt = new LabelNode();
                    LabelNode useDefaultIcon = new LabelNode();
                    LabelNode useMetadataIcon = new LabelNode();
                    InsnList hook = new InsnList();

                    // For IDs 12 and 3 the inventory icon is the block's side-1 icon for the
                    // stack's damage, looked up through Block.blocksList by this item's block ID.
                    // Other IDs run the original body from useDefaultIcon.
                    hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/item/ItemBlock",
                            srg ? "func_77883_f" : "getBlockID", "()I"));
                    hook.add(new IntInsnNode(Opcodes.BIPUSH, 12));
                    hook.add(new JumpInsnNode(Opcodes.IF_ICMPEQ, useMetadataIcon));

                    hook.add(checkDirt);
                    hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/item/ItemBlock",
                            srg ? "func_77883_f" : "getBlockID", "()I"));
                    hook.add(new InsnNode(Opcodes.ICONST_3));
                    hook.add(new JumpInsnNode(Opcodes.IF_ICMPNE, useDefaultIcon));

                    hook.add(useMetadataIcon);
                    hook.add(new FieldInsnNode(Opcodes.GETSTATIC, "net/minecraft/block/Block",
                            srg ? "field_71973_m" : "blocksList", "[Lnet/minecraft/block/Block;"));
                    hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/item/ItemBlock",
                            srg ? "func_77883_f" : "getBlockID", "()I"));
                    // The stack at the call holds the Block from blocksList[getBlockID()], then
                    // side 1, then the damage from local 1.
                    hook.add(new InsnNode(Opcodes.AALOAD));
                    hook.add(new InsnNode(Opcodes.ICONST_1));
                    hook.add(new VarInsnNode(Opcodes.ILOAD, 1));
                    hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/block/Block",
                            srg ? "func_71858_a" : "getIcon", "(II)Lnet/minecraft/util/Icon;"));
                    hook.add(new InsnNode(Opcodes.ARETURN));

                    hook.add(useDefaultIcon);
                    method.instructions.insert(hook);
                    System.out.println("[Mesa Backport] Added red sand inventory icon");
                    break;
                }
            }

            // Added getMetadata(damage): IDs 12 and 3 return the damage unchanged, and every other
            // ID returns 0. For example, ID 3 with damage 1 returns 1, while ID 5 with damage 1
            // returns 0.
            MethodNode method = new MethodNode(
                    Opcodes.ACC_PUBLIC,
                    srg ? "func_77647_b" : "getMetadata",
                    "(I)I",
                    null,
                    null
            );

            LabelNode vanilla = new LabelNode();
            LabelNode rawDamage = new LabelNode();

            method.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            method.instructions.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/item/ItemBlock",
                    srg ? "func_77883_f" : "getBlockID", "()I"));
            method.instructions.add(new IntInsnNode(Opcodes.BIPUSH, 12));
            // ID 12 goes straight to rawDamage; the ID 3 test only runs for other IDs.
            method.instructions.add(new JumpInsnNode(Opcodes.IF_ICMPEQ, rawDamage));

            method.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            method.instructions.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/item/ItemBlock",
                    srg ? "func_77883_f" : "getBlockID", "()I"));
            method.instructions.add(new InsnNode(Opcodes.ICONST_3));
            method.instructions.add(new JumpInsnNode(Opcodes.IF_ICMPNE, vanilla));

            method.instructions.add(rawDamage);
            method.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
            method.instructions.add(new InsnNode(Opcodes.IRETURN));

            method.instructions.add(vanilla);
            method.instructions.add(new InsnNode(Opcodes.ICONST_0));
            method.instructions.add(new InsnNode(Opcodes.IRETURN));

            classNode.methods.add(method);

            System.out.println("[Mesa Backport] Sand item now preserves metadata");

            ClassWriter classWriter =
                    new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);

            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * In the (long, WorldType) -> GenLayer[] method, passes the parent layer given to the
     * GenLayerHills constructor through addMesaEdgeLayer and then addMesaMutationLayer.
     * GenLayerHills receives the result as its parent.
     */
    private byte[] patchGenLayer(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching GenLayer biome chain");

        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);

            boolean patched = false;

            for (MethodNode method : classNode.methods) {

                if (!"(JLnet/minecraft/world/WorldType;)[Lnet/minecraft/world/gen/layer/GenLayer;"
                        .equals(method.desc)) {
                    continue;
                }

                for (AbstractInsnNode node = method.instructions.getFirst();
                     node != null;
                     node = node.getNext()) {

                    if (!(node instanceof MethodInsnNode)) {
                        continue;
                    }

                    MethodInsnNode methodInsn = (MethodInsnNode)node;

                    // The constructor is matched by owner, name and (long, GenLayer) descriptor.
                    // At this instruction, the GenLayer argument is on top of the stack.
                    if (methodInsn.getOpcode() == Opcodes.INVOKESPECIAL
                            && "net/minecraft/world/gen/layer/GenLayerHills".equals(methodInsn.owner)
                            && "<init>".equals(methodInsn.name)
                            && "(JLnet/minecraft/world/gen/layer/GenLayer;)V".equals(methodInsn.desc)) {

                        InsnList hook = new InsnList();

                        // Edge layer first, then mutation. Each takes the layer on the stack and
                        // leaves its replacement, so the mutation layer wraps the edge layer's
                        // result. The stack height is unchanged, so the constructor call still
                        // matches.
                        hook.add(new MethodInsnNode(
                                Opcodes.INVOKESTATIC,
                                "com/example/mesabackport/core/GenLayerHooks",
                                "addMesaEdgeLayer",
                                "(Lnet/minecraft/world/gen/layer/GenLayer;)Lnet/minecraft/world/gen/layer/GenLayer;"
                        ));

                        hook.add(new MethodInsnNode(
                                Opcodes.INVOKESTATIC,
                                "com/example/mesabackport/core/GenLayerHooks",
                                "addMesaMutationLayer",
                                "(Lnet/minecraft/world/gen/layer/GenLayer;)Lnet/minecraft/world/gen/layer/GenLayer;"
                        ));

                        method.instructions.insertBefore(node, hook);

                        patched = true;

                        System.out.println(
                                "[Mesa Backport] Added Mesa edge + mutation layers before GenLayerHills"
                        );

                        break;
                    }
                }

                // Only the first method with the descriptor is searched.
                break;
            }

            if (!patched) {
                System.out.println(
                        "[Mesa Backport] WARNING: GenLayer biome chain was NOT patched"
                );
            }

            // Only maxima are recomputed, and frames read with the class are written back as they
            // were. That holds here because the change adds no branch and leaves one GenLayer on
            // the stack where there was one.
            ClassWriter classWriter =
                    new ClassWriter(ClassWriter.COMPUTE_MAXS);

            classNode.accept(classWriter);
            return classWriter.toByteArray();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Adds four methods that hand BlockDirt's icon registration, icon lookup, dropped damage and
     * creative sub-blocks to CoarseDirtHooks. Unlike the sand patch there is no block-ID test and
     * no fallback to Block, so the patched class always uses the hooks for these four.
     */
    private byte[] patchBlockDirt(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching BlockDirt for Coarse Dirt");

        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);
            boolean srg = isSrgClass(classNode);

            // public void registerIcons(IconRegister iconRegister)
            MethodNode registerIcons = new MethodNode(Opcodes.ACC_PUBLIC,srg ? "func_94332_a" : "registerIcons", "(Lnet/minecraft/client/renderer/texture/IconRegister;)V",null,null);
            registerIcons.instructions.add(new VarInsnNode(Opcodes.ALOAD,1)); //iconRegister
            registerIcons.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/CoarseDirtHooks", "registerIcons", "(Lnet/minecraft/client/renderer/texture/IconRegister;)V"));
            registerIcons.instructions.add(new InsnNode(Opcodes.RETURN));
            classNode.methods.add(registerIcons);

            // public Icon getIcon(int side, int metadata)
            MethodNode getIcon = new MethodNode(Opcodes.ACC_PUBLIC, srg ? "func_71858_a" : "getIcon", "(II)Lnet/minecraft/util/Icon;", null, null);
            // Only the metadata in local 2 reaches the hook; the side in local 1 is not passed.
            getIcon.instructions.add(new VarInsnNode(Opcodes.ILOAD, 2));
            getIcon.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/CoarseDirtHooks", "getIcon", "(I)Lnet/minecraft/util/Icon;"));
            getIcon.instructions.add(new InsnNode(Opcodes.ARETURN));
            classNode.methods.add(getIcon);

            // public int damageDropped(int meta)
            MethodNode damageDropped = new MethodNode(Opcodes.ACC_PUBLIC, srg ? "func_71899_b" : "damageDropped", "(I)I", null, null);
            // The hook's return value becomes the dropped damage, computed from the metadata
            // argument alone.
            damageDropped.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
            damageDropped.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/CoarseDirtHooks", "damageDropped", "(I)I"));
            damageDropped.instructions.add(new InsnNode(Opcodes.IRETURN));
            classNode.methods.add(damageDropped);

            // public void getSubBlocks(int id, CreativeTabs tab, List list)
            MethodNode getSubBlocks = new MethodNode(Opcodes.ACC_PUBLIC, srg ? "func_71879_a" : "getSubBlocks", "(ILnet/minecraft/creativetab/CreativeTabs;Ljava/util/List;)V", null, null);
            // All three arguments are forwarded in order, and the hook is responsible for adding
            // entries to the list.
            getSubBlocks.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
            getSubBlocks.instructions.add(new VarInsnNode(Opcodes.ALOAD, 2));
            getSubBlocks.instructions.add(new VarInsnNode(Opcodes.ALOAD, 3));
            getSubBlocks.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/CoarseDirtHooks", "addSubBlocks", "(ILnet/minecraft/creativetab/CreativeTabs;Ljava/util/List;)V"));
            getSubBlocks.instructions.add(new InsnNode(Opcodes.RETURN));
            classNode.methods.add(getSubBlocks);

            System.out.println("[Mesa Backport] Added Coarse Dirt metadata behavior to BlockDirt");

            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * In updateTick, adds a metadata test after the check that a block is Block.dirt, so that path
     * continues only for metadata 0.
     */
    private byte[] patchBlockGrass(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching BlockGrass for Coarse Dirt");

        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);
            boolean srg = isSrgClass(classNode);

            boolean patched = false;

            for (MethodNode method : classNode.methods) {
                // Matched by readable or SRG name together with the (World, int, int, int, Random)
                // descriptor.
                if (!("updateTick".equals(method.name) || "func_71847_b".equals(method.name))
                        || !"(Lnet/minecraft/world/World;IIILjava/util/Random;)V".equals(method.desc)) {
                    continue;
                }

                for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                    if (!(node instanceof FieldInsnNode)) {
                        continue;
                    }

                    FieldInsnNode dirtField = (FieldInsnNode)node;
                    // Looks for the sequence Block.dirt, its blockID field, then IF_ICMPNE. This
                    // is a comparison against dirt's ID whose branch is taken on a mismatch.
                    if (dirtField.getOpcode() != Opcodes.GETSTATIC
                            || !"net/minecraft/block/Block".equals(dirtField.owner)
                            || (!"dirt".equals(dirtField.name) && !"field_71979_v".equals(dirtField.name))
                            || !"Lnet/minecraft/block/Block;".equals(dirtField.desc)) {
                        continue;
                    }

                    // Non-instruction nodes are skipped between the three parts so the sequence
                    // still matches with labels in between.
                    AbstractInsnNode blockIdNode = node.getNext();
                    while (blockIdNode != null && blockIdNode.getOpcode() == -1) {
                        blockIdNode = blockIdNode.getNext();
                    }
                    if (!(blockIdNode instanceof FieldInsnNode)) {
                        continue;
                    }

                    FieldInsnNode blockIdField = (FieldInsnNode)blockIdNode;
                    if (blockIdField.getOpcode() != Opcodes.GETFIELD
                            || (!"blockID".equals(blockIdField.name) && !"field_71990_ca".equals(blockIdField.name))
                            || !"I".equals(blockIdField.desc)) {
                        continue;
                    }

                    AbstractInsnNode jumpNode = blockIdNode.getNext();
                    while (jumpNode != null && jumpNode.getOpcode() == -1) {
                        jumpNode = jumpNode.getNext();
                    }
                    if (!(jumpNode instanceof JumpInsnNode)) {
                        continue;
                    }

                    JumpInsnNode dirtFailure = (JumpInsnNode)jumpNode;
                    if (dirtFailure.getOpcode() != Opcodes.IF_ICMPNE) {
                        continue;
                    }

                    // Reads the metadata at the position in locals 7, 8 and 9. If it is not 0,
                    // jumps to the same label as the ID mismatch. For example, metadata 1 takes
                    // the failure path as if the block were not dirt, while metadata 0 continues
                    // as before.
                    InsnList hook = new InsnList();
                    hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                    hook.add(new VarInsnNode(Opcodes.ILOAD, 7));
                    hook.add(new VarInsnNode(Opcodes.ILOAD, 8));
                    hook.add(new VarInsnNode(Opcodes.ILOAD, 9));
                    hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/world/World",
                            srg ? "func_72805_g" : "getBlockMetadata", "(III)I"));
                    hook.add(new JumpInsnNode(Opcodes.IFNE, dirtFailure.label));

                    // Inserted after the branch, on its fall-through path, so it only runs once
                    // the ID has already matched.
                    method.instructions.insert(jumpNode, hook);
                    patched = true;
                    System.out.println("[Mesa Backport] Prevented grass spreading onto Coarse Dirt");
                    break;
                }

                // Only the first updateTick found is searched.
                break;
            }

            if (!patched) {
                System.out.println("[Mesa Backport] WARNING: BlockGrass Coarse Dirt check was NOT patched");
            }

            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Puts a prefix at the start of onItemUse for a block with ID 3 and metadata 1. The prefix
     * plays a sound, and on the server sets the block to ID 3 metadata 0, damages the stack by 1
     * and returns true. Every failed condition jumps to the method's own body.
     */
    private byte[] patchItemHoe(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching ItemHoe for Coarse Dirt");

        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);
            boolean srg = isSrgClass(classNode);

            boolean patched = false;

            for (MethodNode method : classNode.methods) {
                // Matched by readable or SRG name plus the full (ItemStack, EntityPlayer, World,
                // four ints, three floats) -> boolean descriptor.
                if (!("onItemUse".equals(method.name) || "func_77648_a".equals(method.name))
                        || !"(Lnet/minecraft/item/ItemStack;Lnet/minecraft/entity/player/EntityPlayer;Lnet/minecraft/world/World;IIIIFFF)Z"
                        .equals(method.desc)) {
                    continue;
                }

                // normalHoeBehavior marks where the existing body begins once the prefix is
                // inserted.
                LabelNode normalHoeBehavior = new LabelNode();
                InsnList hook = new InsnList();

                // Locals are 1 stack, 2 player, 3 world, 4 to 6 the block position and 7 the side.
                // The first check is player.canPlayerEdit(x, y, z, side, stack), and false goes to
                // normal behaviour.
                hook.add(new VarInsnNode(Opcodes.ALOAD, 2));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 4));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 5));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 6));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 7));
                hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                        "net/minecraft/entity/player/EntityPlayer",
                        srg ? "func_82247_a" : "canPlayerEdit",
                        "(IIIILnet/minecraft/item/ItemStack;)Z"));
                hook.add(new JumpInsnNode(Opcodes.IFEQ, normalHoeBehavior));

                // Side 0 goes to normal behaviour.
                hook.add(new VarInsnNode(Opcodes.ILOAD, 7));
                hook.add(new JumpInsnNode(Opcodes.IFEQ, normalHoeBehavior));

                // The block at y + 1 must have ID 0; any other ID there goes to normal behaviour.
                hook.add(new VarInsnNode(Opcodes.ALOAD, 3));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 4));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 5));
                hook.add(new InsnNode(Opcodes.ICONST_1));
                hook.add(new InsnNode(Opcodes.IADD));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 6));
                hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                        "net/minecraft/world/World",
                        srg ? "func_72798_a" : "getBlockId", "(III)I"));
                hook.add(new JumpInsnNode(Opcodes.IFNE, normalHoeBehavior));

                // The clicked block must have ID 3.
                hook.add(new VarInsnNode(Opcodes.ALOAD, 3));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 4));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 5));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 6));
                hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                        "net/minecraft/world/World",
                        srg ? "func_72798_a" : "getBlockId", "(III)I"));
                hook.add(new InsnNode(Opcodes.ICONST_3));
                hook.add(new JumpInsnNode(Opcodes.IF_ICMPNE, normalHoeBehavior));

                // It must also have metadata 1. For example, ID 3 with metadata 0 runs the
                // existing body.
                hook.add(new VarInsnNode(Opcodes.ALOAD, 3));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 4));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 5));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 6));
                hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                        "net/minecraft/world/World",
                        srg ? "func_72805_g" : "getBlockMetadata", "(III)I"));
                hook.add(new InsnNode(Opcodes.ICONST_1));
                hook.add(new JumpInsnNode(Opcodes.IF_ICMPNE, normalHoeBehavior));

                // The sound position is the block centre: each coordinate is converted to float,
                // has 0.5 added and is widened to double, so x = 10 gives 10.5.
                hook.add(new VarInsnNode(Opcodes.ALOAD, 3));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 4));
                hook.add(new InsnNode(Opcodes.I2F));
                hook.add(new LdcInsnNode(0.5F));
                hook.add(new InsnNode(Opcodes.FADD));
                hook.add(new InsnNode(Opcodes.F2D));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 5));
                hook.add(new InsnNode(Opcodes.I2F));
                hook.add(new LdcInsnNode(0.5F));
                hook.add(new InsnNode(Opcodes.FADD));
                hook.add(new InsnNode(Opcodes.F2D));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 6));
                hook.add(new InsnNode(Opcodes.I2F));
                hook.add(new LdcInsnNode(0.5F));
                hook.add(new InsnNode(Opcodes.FADD));
                hook.add(new InsnNode(Opcodes.F2D));
                // The sound name is Block.dirt's step sound name.
                hook.add(new FieldInsnNode(Opcodes.GETSTATIC,
                        "net/minecraft/block/Block",
                        srg ? "field_71979_v" : "dirt",
                        "Lnet/minecraft/block/Block;"));
                hook.add(new FieldInsnNode(Opcodes.GETFIELD,
                        "net/minecraft/block/Block",
                        srg ? "field_72020_cn" : "stepSound",
                        "Lnet/minecraft/block/StepSound;"));
                hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                        "net/minecraft/block/StepSound",
                        srg ? "func_72675_d" : "getStepSound",
                        "()Ljava/lang/String;"));
                hook.add(new FieldInsnNode(Opcodes.GETSTATIC,
                        "net/minecraft/block/Block",
                        srg ? "field_71979_v" : "dirt",
                        "Lnet/minecraft/block/Block;"));
                hook.add(new FieldInsnNode(Opcodes.GETFIELD,
                        "net/minecraft/block/Block",
                        srg ? "field_72020_cn" : "stepSound",
                        "Lnet/minecraft/block/StepSound;"));
                hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                        "net/minecraft/block/StepSound",
                        srg ? "func_72677_b" : "getVolume",
                        "()F"));
                // Volume is (getVolume() + 1) / 2, so 1.0 stays 1.0 and 0.6 becomes 0.8.
                hook.add(new LdcInsnNode(1.0F));
                hook.add(new InsnNode(Opcodes.FADD));
                hook.add(new LdcInsnNode(2.0F));
                hook.add(new InsnNode(Opcodes.FDIV));
                hook.add(new FieldInsnNode(Opcodes.GETSTATIC,
                        "net/minecraft/block/Block",
                        srg ? "field_71979_v" : "dirt",
                        "Lnet/minecraft/block/Block;"));
                hook.add(new FieldInsnNode(Opcodes.GETFIELD,
                        "net/minecraft/block/Block",
                        srg ? "field_72020_cn" : "stepSound",
                        "Lnet/minecraft/block/StepSound;"));
                hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                        "net/minecraft/block/StepSound",
                        srg ? "func_72678_c" : "getPitch",
                        "()F"));
                // Pitch is getPitch() * 0.8, so 1.0 becomes 0.8. The six values now match
                // playSoundEffect(double, double, double, String, float, float).
                hook.add(new LdcInsnNode(0.8F));
                hook.add(new InsnNode(Opcodes.FMUL));
                hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                        "net/minecraft/world/World",
                        srg ? "func_72908_a" : "playSoundEffect",
                        "(DDDLjava/lang/String;FF)V"));

                // On a remote world the prefix returns true right after the sound. The block
                // change and item damage happen only when isRemote is false.
                LabelNode serverSide = new LabelNode();
                hook.add(new VarInsnNode(Opcodes.ALOAD, 3));
                hook.add(new FieldInsnNode(Opcodes.GETFIELD,
                        "net/minecraft/world/World",
                        srg ? "field_72995_K" : "isRemote",
                        "Z"));
                hook.add(new JumpInsnNode(Opcodes.IFEQ, serverSide));
                hook.add(new InsnNode(Opcodes.ICONST_1));
                hook.add(new InsnNode(Opcodes.IRETURN));

                hook.add(serverSide);
                // setBlock(x, y, z, 3, 0, 3) keeps ID 3 and writes metadata 0. Its boolean result
                // is popped because nothing reads it.
                hook.add(new VarInsnNode(Opcodes.ALOAD, 3));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 4));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 5));
                hook.add(new VarInsnNode(Opcodes.ILOAD, 6));
                hook.add(new InsnNode(Opcodes.ICONST_3));
                hook.add(new InsnNode(Opcodes.ICONST_0));
                hook.add(new InsnNode(Opcodes.ICONST_3));
                hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                        "net/minecraft/world/World",
                        srg ? "func_72832_d" : "setBlock",
                        "(IIIIII)Z"));
                hook.add(new InsnNode(Opcodes.POP));

                // stack.damageItem(1, player) uses one point of durability. True is then returned,
                // so the existing hoe code does not run.
                hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                hook.add(new InsnNode(Opcodes.ICONST_1));
                hook.add(new VarInsnNode(Opcodes.ALOAD, 2));
                hook.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL,
                        "net/minecraft/item/ItemStack",
                        srg ? "func_77972_a" : "damageItem",
                        "(ILnet/minecraft/entity/EntityLivingBase;)V"));
                hook.add(new InsnNode(Opcodes.ICONST_1));
                hook.add(new InsnNode(Opcodes.IRETURN));

                // The target of every failed check; the method's existing body follows it.
                hook.add(normalHoeBehavior);
                // insert without an anchor puts the whole list before the first existing
                // instruction.
                method.instructions.insert(hook);
                patched = true;
                System.out.println("[Mesa Backport] Added Coarse Dirt hoe behavior");
                break;
            }

            if (!patched) {
                System.out.println("[Mesa Backport] WARNING: ItemHoe Coarse Dirt behavior was NOT patched");
            }

            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Changes digBlock in two ways. The block value read from the array into local 12 is passed
     * through normalizeMesaCaveBlock. The first store of 0 into the array at index local 2 is
     * followed by convertExposedSand with local 9 as the biome. Only the first method with this
     * name and descriptor is changed.
     */
    private byte[] patchMapGenCaves(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching MapGenCaves");
        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);
            boolean carvePatched = false;
            boolean sandstonePatched = false;
            for (MethodNode method : classNode.methods) {
                if (!"digBlock".equals(method.name) || !"([BIIIIIIZ)V".equals(method.desc)) continue;
                for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                    // Finds the first BALOAD whose next real instruction stores into local 12.
                    if (node.getOpcode() != Opcodes.BALOAD) continue;
                    AbstractInsnNode next = node.getNext();
                    while (next != null && next.getOpcode() == -1) next = next.getNext();
                    if (next instanceof VarInsnNode && next.getOpcode() == Opcodes.ISTORE && ((VarInsnNode)next).var == 12) {
                        InsnList hook = new InsnList();
                        hook.add(new VarInsnNode(Opcodes.ILOAD, 12));
                        hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                                "com/example/mesabackport/core/MesaTerrainHooks",
                                "normalizeMesaCaveBlock", "(I)I"));
                        hook.add(new VarInsnNode(Opcodes.ISTORE, 12));
                        // Placed after the store, so local 12 is overwritten with the hook's int
                        // result before any later read of it.
                        method.instructions.insert(next, hook);
                        carvePatched = true;
                        System.out.println("[Mesa Backport] Added Mesa cave carveability");
                        break;
                    }
                }
                // A new scan from the start, which also passes over the hook just inserted, looks
                // for the first BASTORE of the constant 0.
                for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                    if (node.getOpcode() != Opcodes.BASTORE) continue;
                    // Walks backwards over non-instruction nodes to find the three pushes that
                    // feed the BASTORE: value, then index, then array.
                    AbstractInsnNode value = node.getPrevious();
                    while (value != null && value.getOpcode() == -1) value = value.getPrevious();
                    if (value == null || value.getOpcode() != Opcodes.ICONST_0) continue;
                    AbstractInsnNode index = value.getPrevious();
                    while (index != null && index.getOpcode() == -1) index = index.getPrevious();
                    AbstractInsnNode array = index == null ? null : index.getPrevious();
                    while (array != null && array.getOpcode() == -1) array = array.getPrevious();
                    // Only data[index] = 0 with the array in local 1 and the index in local 2
                    // qualifies; other zero stores are skipped.
                    if (!(array instanceof VarInsnNode) || array.getOpcode() != Opcodes.ALOAD || ((VarInsnNode)array).var != 1) continue;
                    if (!(index instanceof VarInsnNode) || index.getOpcode() != Opcodes.ILOAD || ((VarInsnNode)index).var != 2) continue;
                    InsnList hook = new InsnList();
                    hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                    hook.add(new VarInsnNode(Opcodes.ILOAD, 2));
                    hook.add(new VarInsnNode(Opcodes.ALOAD, 9));
                    hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                            "com/example/mesabackport/core/MesaTerrainHooks",
                            "convertExposedSand",
                            "([BILnet/minecraft/world/biome/BiomeGenBase;)V"));
                    // Inserted after the store, so convertExposedSand(array, index, local 9) runs
                    // once the entry is already 0.
                    method.instructions.insert(node, hook);
                    sandstonePatched = true;
                    System.out.println("[Mesa Backport] Added cave Sand -> Sandstone conversion");
                    break;
                }
                // Only the first digBlock with this descriptor is processed.
                break;
            }
            if (!carvePatched) System.out.println("[Mesa Backport] WARNING: Mesa cave carveability was NOT patched");
            if (!sandstonePatched) System.out.println("[Mesa Backport] WARNING: cave sandstone conversion was NOT patched");
            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * In the (World, Random, int, int) constructor, replaces the first buildComponent call with
     * MesaMineshaftHooks.buildInitialMineshaft. Also adds a placeMesaMineshaft call right after
     * the first markAvailableHeight call.
     */
    private byte[] patchStructureMineshaftStart(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching StructureMineshaftStart");
        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);
            boolean heightPatched = false;
            boolean typePatched = false;
            for (MethodNode method : classNode.methods) {
                if ("<init>".equals(method.name) && "(Lnet/minecraft/world/World;Ljava/util/Random;II)V".equals(method.desc)) {
                    for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                        if (!(node instanceof MethodInsnNode)) {
                            continue;
                        }
                        MethodInsnNode methodInsn = (MethodInsnNode)node;
                        // Matched by readable or SRG name and the (StructureComponent, List,
                        // Random) descriptor; the owner is not checked.
                        if ("buildComponent".equals(methodInsn.name) || "func_74861_a".equals(methodInsn.name)) {
                            if ("(Lnet/minecraft/world/gen/structure/StructureComponent;Ljava/util/List;Ljava/util/Random;)V".equals(methodInsn.desc)) {
                                // The virtual call had receiver, component, list and random on the
                                // stack. Pushing the world (local 1) and locals 3 and 4 extends
                                // that to the seven arguments of the static hook, with the former
                                // receiver as its first argument.
                                InsnList beforePiece = new InsnList();
                                beforePiece.add(new VarInsnNode(Opcodes.ALOAD, 1));
                                beforePiece.add(new VarInsnNode(Opcodes.ILOAD, 3));
                                beforePiece.add(new VarInsnNode(Opcodes.ILOAD, 4));
                                method.instructions.insertBefore(methodInsn, beforePiece);
                                MethodInsnNode mesaBuild = new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/MesaMineshaftHooks", "buildInitialMineshaft", "(Lnet/minecraft/world/gen/structure/StructureComponent;Lnet/minecraft/world/gen/structure/StructureComponent;Ljava/util/List;Ljava/util/Random;Lnet/minecraft/world/World;II)V");
                                // set swaps the call in place. The loop then breaks at once, so
                                // the replaced node is never followed.
                                method.instructions.set(methodInsn, mesaBuild);
                                typePatched = true;
                                System.out.println("[Mesa Backport] Added Mesa mineshaft type initialization");
                                break;
                            }
                        }
                    }
                    // A second scan from the start finds the first markAvailableHeight(World,
                    // Random, int) call.
                    for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                        if (!(node instanceof MethodInsnNode)) {
                            continue;
                        }
                        MethodInsnNode methodInsn = (MethodInsnNode)node;
                        if ("markAvailableHeight".equals(methodInsn.name) || "func_75067_a".equals(methodInsn.name)) {
                            if ("(Lnet/minecraft/world/World;Ljava/util/Random;I)V".equals(methodInsn.desc)) {
                                InsnList hook = new InsnList();
                                // placeMesaMineshaft(this, world) runs right after
                                // markAvailableHeight returns.
                                hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                                hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                                hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/MesaMineshaftHooks", "placeMesaMineshaft", "(Lnet/minecraft/world/gen/structure/StructureStart;Lnet/minecraft/world/World;)V"));
                                method.instructions.insert(methodInsn, hook);
                                heightPatched = true;
                                System.out.println("[Mesa Backport] Added Mesa mineshaft height behavior");
                                break;
                            }
                        }
                    }
                    // Only the first constructor with this descriptor is changed.
                    break;
                }
            }
            if (!typePatched) {
                System.out.println("[Mesa Backport] WARNING: Mesa mineshaft type initialization was NOT patched");
            }
            if (!heightPatched) {
                System.out.println("[Mesa Backport] WARNING: Mesa mineshaft height was NOT patched");
            }
            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Adds a MesaMineshaftHooks.inheritMesaPiece call after the first piece that is created and
     * stored inside the (StructureComponent, List, Random, five ints) -> StructureComponent
     * method.
     */
    private byte[] patchStructureMineshaftPieces(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching StructureMineshaftPieces");
        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);
            boolean patched = false;
            for (MethodNode method : classNode.methods) {
                if ("(Lnet/minecraft/world/gen/structure/StructureComponent;Ljava/util/List;Ljava/util/Random;IIIII)Lnet/minecraft/world/gen/structure/StructureComponent;".equals(method.desc)) {
                    for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                        // Looks for an object store whose preceding real instruction is a call
                        // with descriptor (List, Random, five ints) -> StructureComponent, the
                        // point where that call's result is kept in a local.
                        if (node instanceof VarInsnNode && node.getOpcode() == Opcodes.ASTORE) {
                            AbstractInsnNode previous = node.getPrevious();
                            while (previous != null && previous.getOpcode() == -1) {
                                previous = previous.getPrevious();
                            }
                            if (previous instanceof MethodInsnNode) {
                                MethodInsnNode methodInsn = (MethodInsnNode)previous;
                                if ("(Ljava/util/List;Ljava/util/Random;IIIII)Lnet/minecraft/world/gen/structure/StructureComponent;".equals(methodInsn.desc)) {
                                    int childLocal = ((VarInsnNode)node).var;
                                    InsnList hook = new InsnList();
                                    // Passes local 0 and the value just stored to
                                    // inheritMesaPiece, reading it from the same local index the
                                    // matched store wrote.
                                    hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                                    hook.add(new VarInsnNode(Opcodes.ALOAD, childLocal));
                                    hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/MesaMineshaftHooks", "inheritMesaPiece", "(Lnet/minecraft/world/gen/structure/StructureComponent;Lnet/minecraft/world/gen/structure/StructureComponent;)V"));
                                    method.instructions.insert(node, hook);
                                    patched = true;
                                    System.out.println("[Mesa Backport] Added Mesa mineshaft type propagation");
                                    break;
                                }
                            }
                        }
                    }
                    // Only the first method with the descriptor is searched.
                    break;
                }
            }
            if (!patched) {
                System.out.println("[Mesa Backport] WARNING: Mesa mineshaft type propagation was NOT patched");
            }
            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }

    /**
     * Adds NBT write and read hooks to func_143012_a and func_143011_b. In addComponentParts,
     * replaces the literal metadata 0 after each Block.planks.blockID with
     * getMineshaftPlankMetadata(this), and each Block.fence.blockID with
     * getMineshaftFenceID(this). Counts of replaced uses are logged.
     */
    private byte[] patchComponentMineshaftCorridor(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching ComponentMineshaftCorridor");
        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);
            boolean writePatched = false;
            boolean readPatched = false;
            int plankPatched = 0;
            int fencePatched = 0;
            for (MethodNode method : classNode.methods) {
                // Matched by SRG name only. The hook is passed this and the NBTTagCompound from
                // local 1.
                if ("func_143012_a".equals(method.name) && "(Lnet/minecraft/nbt/NBTTagCompound;)V".equals(method.desc)) {
                    for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                        // Only the first RETURN in instruction order gets the call.
                        if (node.getOpcode() == Opcodes.RETURN) {
                            InsnList hook = new InsnList();
                            hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                            hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                            hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/MesaMineshaftHooks", "writeMesaPiece", "(Lnet/minecraft/world/gen/structure/StructureComponent;Lnet/minecraft/nbt/NBTTagCompound;)V"));
                            method.instructions.insertBefore(node, hook);
                            writePatched = true;
                            break;
                        }
                    }
                }
                if ("func_143011_b".equals(method.name) && "(Lnet/minecraft/nbt/NBTTagCompound;)V".equals(method.desc)) {
                    for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                        if (node.getOpcode() == Opcodes.RETURN) {
                            InsnList hook = new InsnList();
                            hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                            hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                            hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/MesaMineshaftHooks", "readMesaPiece", "(Lnet/minecraft/world/gen/structure/StructureComponent;Lnet/minecraft/nbt/NBTTagCompound;)V"));
                            method.instructions.insertBefore(node, hook);
                            readPatched = true;
                            break;
                        }
                    }
                }
                // Matched by readable or SRG name plus the (World, Random, StructureBoundingBox)
                // -> boolean descriptor.
                if ("addComponentParts".equals(method.name) || "func_74875_a".equals(method.name)) {
                    if ("(Lnet/minecraft/world/World;Ljava/util/Random;Lnet/minecraft/world/gen/structure/StructureBoundingBox;)Z".equals(method.desc)) {
                        AbstractInsnNode next;
                        // next is read before the body runs because the fence branch removes the
                        // current node.
                        for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = next) {
                            next = node.getNext();
                            if (!(node instanceof FieldInsnNode)) {
                                continue;
                            }
                            FieldInsnNode field = (FieldInsnNode)node;
                            // A plank use is Block.planks, its blockID, then ICONST_0. Other
                            // metadata constants are left alone.
                            if (field.getOpcode() == Opcodes.GETSTATIC && "net/minecraft/block/Block".equals(field.owner)
                                    && ("planks".equals(field.name) || "field_71988_x".equals(field.name))) {
                                AbstractInsnNode blockId = node.getNext();
                                while (blockId != null && blockId.getOpcode() == -1) {
                                    blockId = blockId.getNext();
                                }
                                AbstractInsnNode metadata = blockId == null ? null : blockId.getNext();
                                while (metadata != null && metadata.getOpcode() == -1) {
                                    metadata = metadata.getNext();
                                }
                                if (blockId instanceof FieldInsnNode && ("blockID".equals(((FieldInsnNode)blockId).name) || "field_71990_ca".equals(((FieldInsnNode)blockId).name)) && metadata != null && metadata.getOpcode() == Opcodes.ICONST_0) {
                                    InsnList replacement = new InsnList();
                                    replacement.add(new VarInsnNode(Opcodes.ALOAD, 0));
                                    replacement.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/MesaMineshaftHooks", "getMineshaftPlankMetadata", "(Lnet/minecraft/world/gen/structure/StructureComponent;)I"));
                                    // The hook call takes the place of the 0 and the constant is
                                    // removed, so the enclosing call's argument count and order
                                    // are unchanged. For example, a 0 argument becomes whatever
                                    // getMineshaftPlankMetadata returns for this piece.
                                    method.instructions.insertBefore(metadata, replacement);
                                    method.instructions.remove(metadata);
                                    plankPatched++;
                                }
                            }
                            if (field.getOpcode() == Opcodes.GETSTATIC && "net/minecraft/block/Block".equals(field.owner)
                                    && ("fence".equals(field.name) || "field_72031_aZ".equals(field.name))) {
                                // For fence uses, the pair Block.fence then blockID is replaced as
                                // a whole by the hook.
                                AbstractInsnNode blockId = node.getNext();
                                while (blockId != null && blockId.getOpcode() == -1) blockId = blockId.getNext();
                                // Replace the Block.fence.blockID read with the hook's fence ID
                                if (blockId instanceof FieldInsnNode && ("blockID".equals(((FieldInsnNode)blockId).name) || "field_71990_ca".equals(((FieldInsnNode)blockId).name))) {
                                    InsnList replacement = new InsnList();
                                    replacement.add(new VarInsnNode(Opcodes.ALOAD, 0));
                                    MethodInsnNode repl = new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/MesaMineshaftHooks", "getMineshaftFenceID", "(Lnet/minecraft/world/gen/structure/StructureComponent;)I");
                                    replacement.add(repl);
                                    // The hook goes before the GETSTATIC, then both reads are
                                    // removed, so the call now pushes the int the pair used to
                                    // push. next may have been the removed blockID read, which is
                                    // why it is reset.
                                    method.instructions.insertBefore(node, replacement);
                                    method.instructions.remove(blockId);
                                    method.instructions.remove(node);
                                    fencePatched++;
                                    // continue after the inserted call, since the original reads were removed
                                    next = repl.getNext();
                                }
                            }
                        }
                    }
                }
            }
            // Zero means no matching use was found; unlike the NBT hooks, no warning is printed
            // for it.
            System.out.println("[Mesa Backport] Corridor Mesa plank uses patched: " + plankPatched);
            System.out.println("[Mesa Backport] Corridor Mesa fence uses patched: " + fencePatched);
            if (!writePatched) {
                System.out.println("[Mesa Backport] WARNING: corridor Mesa NBT write was NOT patched");
            }
            if (!readPatched) {
                System.out.println("[Mesa Backport] WARNING: corridor Mesa NBT read was NOT patched");
            }
            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }
    /**
     * Adds the same NBT write and read hooks and plank-metadata replacement as the corridor patch,
     * without the fence replacement.
     */
    private byte[] patchComponentMineshaftCross(byte[] basicClass)
    {
        System.out.println("[Mesa Backport] Patching ComponentMineshaftCross");
        try {
            ClassNode classNode = new ClassNode();
            ClassReader classReader = new ClassReader(basicClass);
            classReader.accept(classNode, 0);
            boolean writePatched = false;
            boolean readPatched = false;
            int plankPatched = 0;
            for (MethodNode method : classNode.methods) {
                // Matched by SRG name only, and the hook goes before the first RETURN in
                // instruction order.
                if ("func_143012_a".equals(method.name) && "(Lnet/minecraft/nbt/NBTTagCompound;)V".equals(method.desc)) {
                    for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                        if (node.getOpcode() == Opcodes.RETURN) {
                            InsnList hook = new InsnList();
                            hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                            hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                            hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/MesaMineshaftHooks", "writeMesaPiece", "(Lnet/minecraft/world/gen/structure/StructureComponent;Lnet/minecraft/nbt/NBTTagCompound;)V"));
                            method.instructions.insertBefore(node, hook);
                            writePatched = true;
                            break;
                        }
                    }
                }
                if ("func_143011_b".equals(method.name) && "(Lnet/minecraft/nbt/NBTTagCompound;)V".equals(method.desc)) {
                    for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                        if (node.getOpcode() == Opcodes.RETURN) {
                            InsnList hook = new InsnList();
                            hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                            hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                            hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/MesaMineshaftHooks", "readMesaPiece", "(Lnet/minecraft/world/gen/structure/StructureComponent;Lnet/minecraft/nbt/NBTTagCompound;)V"));
                            method.instructions.insertBefore(node, hook);
                            readPatched = true;
                            break;
                        }
                    }
                }
                if (("addComponentParts".equals(method.name) || "func_74875_a".equals(method.name))
                        && "(Lnet/minecraft/world/World;Ljava/util/Random;Lnet/minecraft/world/gen/structure/StructureBoundingBox;)Z".equals(method.desc)) {
                    // node.getNext() stays valid here because only the constant after the current
                    // node is removed, never the node itself.
                    for (AbstractInsnNode node = method.instructions.getFirst(); node != null; node = node.getNext()) {
                        if (!(node instanceof FieldInsnNode)) continue;
                        FieldInsnNode field = (FieldInsnNode)node;
                        if (field.getOpcode() != Opcodes.GETSTATIC || !"net/minecraft/block/Block".equals(field.owner)) continue;
                        if (!("planks".equals(field.name) || "field_71988_x".equals(field.name))) continue;
                        AbstractInsnNode blockId = node.getNext();
                        while (blockId != null && blockId.getOpcode() == -1) blockId = blockId.getNext();
                        AbstractInsnNode metadata = blockId == null ? null : blockId.getNext();
                        while (metadata != null && metadata.getOpcode() == -1) metadata = metadata.getNext();
                        // As in the corridor patch, Block.planks, blockID and a following ICONST_0
                        // must all be present before the 0 is replaced with
                        // getMineshaftPlankMetadata(this).
                        if (blockId instanceof FieldInsnNode && ("blockID".equals(((FieldInsnNode)blockId).name) || "field_71990_ca".equals(((FieldInsnNode)blockId).name)) && metadata != null && metadata.getOpcode() == Opcodes.ICONST_0) {
                            InsnList replacement = new InsnList();
                            replacement.add(new VarInsnNode(Opcodes.ALOAD, 0));
                            replacement.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/example/mesabackport/core/MesaMineshaftHooks", "getMineshaftPlankMetadata", "(Lnet/minecraft/world/gen/structure/StructureComponent;)I"));
                            method.instructions.insertBefore(metadata, replacement);
                            method.instructions.remove(metadata);
                            plankPatched++;
                        }
                    }
                }
            }
            // NBT hook results are logged either way, and a missing hook is only a warning; the
            // class is still written out.
            if (writePatched) {
                System.out.println("[Mesa Backport] Added Mesa mineshaft crossing NBT write");
            } else {
                System.out.println("[Mesa Backport] WARNING: crossing Mesa NBT write was NOT patched");
            }
            if (readPatched) {
                System.out.println("[Mesa Backport] Added Mesa mineshaft crossing NBT read");
            } else {
                System.out.println("[Mesa Backport] WARNING: crossing Mesa NBT read was NOT patched");
            }
            System.out.println("[Mesa Backport] Crossing Mesa plank uses patched: " + plankPatched);
            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return basicClass;
        }
    }
}
