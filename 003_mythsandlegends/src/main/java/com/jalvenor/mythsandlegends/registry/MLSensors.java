/*
 * Registers two brain sensor types under the mythsandlegends namespace, each a factory over its
 * sensor's no-argument constructor. register must be called with the mod event bus before either
 * type can be used.
 */
package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.entity.ai.sensing.BlackCharroAttackSensor;
import com.jalvenor.mythsandlegends.entity.ai.sensing.OmecuaimeSensor;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Brain sensor types of the mod's brain-driven mobs.
 */
public class MLSensors {
    public static final DeferredRegister<SensorType<?>> SENSORS =
            DeferredRegister.create(Registries.SENSOR_TYPE, "mythsandlegends");

    /**
     * SensorType keeps the constructor reference as a factory, so each brain that lists this type
     * gets its own sensor instance.
     */
    public static final RegistryObject<SensorType<OmecuaimeSensor>> OMECUAIME_SENSOR = SENSORS.register("omecuaime_sensor",
            () -> new SensorType<>(OmecuaimeSensor::new));

    public static final RegistryObject<SensorType<BlackCharroAttackSensor>> BLACK_CHARRO_ATTACK_SENSOR = SENSORS.register("black_charro_attack_sensor",
            () -> new SensorType<>(BlackCharroAttackSensor::new));

    public static void register(IEventBus eventBus) {
        SENSORS.register(eventBus);
    }
}
