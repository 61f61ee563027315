/*
 * Reads META-INF/mods.toml from the classpath and checks that the modId it declares matches both
 * CaliberLib's @Mod value and the modid of DataGenerators' @Mod.EventBusSubscriber, which must sit
 * on the MOD bus. It also constructs CaliberLib through its no-argument constructor by reflection,
 * as the loader would.
 */
package com.dalvolio.caliberlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dalvolio.caliberlib.data.datagen.DataGenerators;

import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void forgeConstructsTheModNamedInModsTomlAndFindsItsModBusSubscriber() throws Exception {
        // getResourceAsStream returns null for a missing resource, so an absent mods.toml fails
        // here with a NullPointerException rather than an assertion.
        String toml = new String(CaliberLib.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(toml.contains("modLoader=\"javafml\""));
        // The group captures the first quoted modId value; find() must succeed before group(1) can
        // be read.
        Matcher modId = Pattern.compile("modId=\"([^\"]+)\"").matcher(toml);
        assertTrue(modId.find());
        assertEquals("caliberlib", modId.group(1));

        assertEquals(modId.group(1), CaliberLib.class.getAnnotation(Mod.class).value());
        // An exception thrown by the constructor surfaces as an InvocationTargetException and
        // fails the test through the throws clause.
        CaliberLib.class.getDeclaredConstructor().newInstance();

        Mod.EventBusSubscriber subscriber = DataGenerators.class.getAnnotation(Mod.EventBusSubscriber.class);
        assertEquals(modId.group(1), subscriber.modid());
        assertEquals(Mod.EventBusSubscriber.Bus.MOD, subscriber.bus());
    }
}
