/*
 * Builds, during class initialization, lookup tables for link open target, font weight,
 * justification, baseline alignment, style, text transform and decoration. Each table is sized to
 * its type's constant count and filled so that slot k holds k + 1. Slots past the listed count
 * keep 0, and a NoSuchFieldError from a companion read skips only its own slot. The link-target
 * table is assigned to $EnumSwitchMapping$0 right after its single entry is written.
 */
package com.rokt.data.impl.repository.mapper;

import com.rokt.network.model.FontBaselineAlignment;
import com.rokt.network.model.FontBaselineAlignment$Companion;
import com.rokt.network.model.FontJustification;
import com.rokt.network.model.FontJustification$Companion;
import com.rokt.network.model.FontStyle;
import com.rokt.network.model.FontStyle$Companion;
import com.rokt.network.model.FontWeight;
import com.rokt.network.model.FontWeight$Companion;
import com.rokt.network.model.LinkOpenTarget;
import com.rokt.network.model.TextDecoration;
import com.rokt.network.model.TextDecoration$Companion;
import com.rokt.network.model.TextTransform;
import com.rokt.network.model.TextTransform$Companion;

// Maps enum ordinals to when-branch indices.
public abstract class TextDomainMapperKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Only slot 0 is filled here, so a LinkOpenTarget in slot 1, which
        // ButtonDomainMapperKt$WhenMappings maps to 2, reads 0 in this table.
        int[] linkTargetMapping = new int[LinkOpenTarget.values().length];
        try {
            linkTargetMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = linkTargetMapping;
        // Font weight takes nine slots, 0 through 8 to 1 through 9. Fewer than nine constants
        // would make index 8 throw ArrayIndexOutOfBoundsException, which is not caught, and class
        // initialization would fail.
        int[] weightMapping = new int[FontWeight.values().length];
        try {
            weightMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FontWeight$Companion companion = FontWeight.CompanionInstance;
            weightMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FontWeight$Companion companion = FontWeight.CompanionInstance;
            weightMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FontWeight$Companion companion = FontWeight.CompanionInstance;
            weightMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FontWeight$Companion companion = FontWeight.CompanionInstance;
            weightMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FontWeight$Companion companion = FontWeight.CompanionInstance;
            weightMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            FontWeight$Companion companion = FontWeight.CompanionInstance;
            weightMapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            FontWeight$Companion companion = FontWeight.CompanionInstance;
            weightMapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            FontWeight$Companion companion = FontWeight.CompanionInstance;
            weightMapping[8] = 9;
        } catch (NoSuchFieldError e) {}
        // Justification maps six slots, so slot 5 holds 6.
        int[] justificationMapping = new int[FontJustification.values().length];
        try {
            justificationMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FontJustification$Companion companion = FontJustification.CompanionInstance;
            justificationMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FontJustification$Companion companion = FontJustification.CompanionInstance;
            justificationMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FontJustification$Companion companion = FontJustification.CompanionInstance;
            justificationMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FontJustification$Companion companion = FontJustification.CompanionInstance;
            justificationMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FontJustification$Companion companion = FontJustification.CompanionInstance;
            justificationMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Baseline alignment maps three slots, 0 through 2 to 1 through 3.
        int[] baselineMapping = new int[FontBaselineAlignment.values().length];
        try {
            baselineMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FontBaselineAlignment$Companion companion = FontBaselineAlignment.CompanionInstance;
            baselineMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FontBaselineAlignment$Companion companion = FontBaselineAlignment.CompanionInstance;
            baselineMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Style maps two slots, so a third constant, if present, reads 0.
        int[] styleMapping = new int[FontStyle.values().length];
        try {
            styleMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FontStyle$Companion companion = FontStyle.CompanionInstance;
            styleMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Transform maps four slots, 0 through 3 to 1 through 4.
        int[] transformMapping = new int[TextTransform.values().length];
        try {
            transformMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TextTransform$Companion companion = TextTransform.CompanionInstance;
            transformMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TextTransform$Companion companion = TextTransform.CompanionInstance;
            transformMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TextTransform$Companion companion = TextTransform.CompanionInstance;
            transformMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Decoration maps three slots; as with the other tables here, a missing companion field
        // leaves just the affected slot at 0.
        int[] decorationMapping = new int[TextDecoration.values().length];
        try {
            decorationMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TextDecoration$Companion companion = TextDecoration.CompanionInstance;
            decorationMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TextDecoration$Companion companion = TextDecoration.CompanionInstance;
            decorationMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
