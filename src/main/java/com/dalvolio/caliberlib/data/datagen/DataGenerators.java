/*
 * Subscribes this class, under mod ID caliberlib, to Forge's mod-lifecycle event bus rather than
 * the game bus.
 */
package com.dalvolio.caliberlib.data.datagen;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "caliberlib", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators
{
}
