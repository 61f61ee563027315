package com.dalvolio.caliberlib;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod class Forge constructs. This is a library: the mods that use it create and register its
 * block classes, so it registers nothing of its own.
 */
@Mod("caliberlib")
public class CaliberLib
{
}
