/*
 * Declares a saved attachment type holding AbilityData; each holder's default comes from
 * AbilityData's constructor.
 */
package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.api.data.AbilityData;

import net.neoforged.neoforge.attachment.AttachmentType;

public class MLAttachments {
    public static final AttachmentType<AbilityData> ABILITY_DATA = AttachmentType.serializable(AbilityData::new).build();
}
