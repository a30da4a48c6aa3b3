/*
 * Builds, during class initialization, lookup tables for background image position, background
 * image scale, flex alignment, and height and width fit values, each sized to its type's constant
 * count. Slot k receives k + 1, up to the number of slots listed, and unlisted slots keep 0. Each
 * store has its own try, so a NoSuchFieldError from a companion read skips that slot while the
 * rest still fill. The width-fit table is the one assigned to $EnumSwitchMapping$4.
 */
package com.rokt.data.impl.repository.mapper;

import com.rokt.network.model.BackgroundImagePosition;
import com.rokt.network.model.BackgroundImagePosition$Companion;
import com.rokt.network.model.BackgroundImageScale;
import com.rokt.network.model.BackgroundImageScale$Companion;
import com.rokt.network.model.DimensionHeightFitValue;
import com.rokt.network.model.DimensionHeightFitValue$Companion;
import com.rokt.network.model.DimensionWidthFitValue;
import com.rokt.network.model.DimensionWidthFitValue$Companion;
import com.rokt.network.model.FlexAlignment;
import com.rokt.network.model.FlexAlignment$Companion;

// Maps enum ordinals to when-branch indices.
public abstract class GeneralPropertiesDomainMapperKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$4;

    static {
        // Nine slots are written, so BackgroundImagePosition needs at least nine constants; with
        // fewer, index 8 throws ArrayIndexOutOfBoundsException, which these catches do not handle,
        // and class initialization fails.
        int[] positionMapping = new int[BackgroundImagePosition.values().length];
        try {
            positionMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BackgroundImagePosition$Companion companion = BackgroundImagePosition.CompanionInstance;
            positionMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BackgroundImagePosition$Companion companion = BackgroundImagePosition.CompanionInstance;
            positionMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            BackgroundImagePosition$Companion companion = BackgroundImagePosition.CompanionInstance;
            positionMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            BackgroundImagePosition$Companion companion = BackgroundImagePosition.CompanionInstance;
            positionMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            BackgroundImagePosition$Companion companion = BackgroundImagePosition.CompanionInstance;
            positionMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            BackgroundImagePosition$Companion companion = BackgroundImagePosition.CompanionInstance;
            positionMapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            BackgroundImagePosition$Companion companion = BackgroundImagePosition.CompanionInstance;
            positionMapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            BackgroundImagePosition$Companion companion = BackgroundImagePosition.CompanionInstance;
            positionMapping[8] = 9;
        } catch (NoSuchFieldError e) {}
        // Scale covers three slots: slot 2 holds 3, and a fourth constant, if any, would read 0.
        int[] scaleMapping = new int[BackgroundImageScale.values().length];
        try {
            scaleMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BackgroundImageScale$Companion companion = BackgroundImageScale.CompanionInstance;
            scaleMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BackgroundImageScale$Companion companion = BackgroundImageScale.CompanionInstance;
            scaleMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Four alignment slots map 0 through 3 to 1 through 4.
        int[] alignmentMapping = new int[FlexAlignment.values().length];
        try {
            alignmentMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FlexAlignment$Companion companion = FlexAlignment.CompanionInstance;
            alignmentMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FlexAlignment$Companion companion = FlexAlignment.CompanionInstance;
            alignmentMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FlexAlignment$Companion companion = FlexAlignment.CompanionInstance;
            alignmentMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Height fit maps two slots, 0 to 1 and 1 to 2; any third constant reads 0.
        int[] heightFitMapping = new int[DimensionHeightFitValue.values().length];
        try {
            heightFitMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DimensionHeightFitValue$Companion companion = DimensionHeightFitValue.CompanionInstance;
            heightFitMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Width fit follows the same two-slot pattern as height fit.
        int[] widthFitMapping = new int[DimensionWidthFitValue.values().length];
        try {
            widthFitMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DimensionWidthFitValue$Companion companion = DimensionWidthFitValue.CompanionInstance;
            widthFitMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        // The field is assigned once the width-fit table is complete, so a reader of
        // $EnumSwitchMapping$4 sees 1 for slot 0 and 2 for slot 1.
        $EnumSwitchMapping$4 = widthFitMapping;
    }
}
