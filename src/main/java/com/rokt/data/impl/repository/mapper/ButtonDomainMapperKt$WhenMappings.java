/*
 * Fills, during class initialization, a table with one slot per LinkOpenTarget constant: slot 0
 * holds 1, slot 1 holds 2, and any further slots stay 0. Each store sits in its own try, so a
 * NoSuchFieldError from reading the companion skips only that slot.
 */
package com.rokt.data.impl.repository.mapper;

import com.rokt.network.model.LinkOpenTarget;
import com.rokt.network.model.LinkOpenTarget$Companion;

// Maps enum ordinals to when-branch indices.
public abstract class ButtonDomainMapperKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] linkTargetMapping = new int[LinkOpenTarget.values().length];
        try {
            LinkOpenTarget$Companion companion = LinkOpenTarget.CompanionInstance;
            linkTargetMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LinkOpenTarget$Companion companion = LinkOpenTarget.CompanionInstance;
            linkTargetMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = linkTargetMapping;
    }
}
