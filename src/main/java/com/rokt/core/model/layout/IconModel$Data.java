/*
 * Carries one icon node's layout data: the constructor stores its six arguments in public final
 * fields, and the getBreakpoints and getOrder overrides return two of them to callers that see it
 * as a LayoutModel.
 */
package com.rokt.core.model.layout;

import com.rokt.core.model.databinding.BindData$Value;

import java.util.ArrayList;
import java.util.Map;

public final class IconModel$Data extends LayoutModel {
    public final ArrayList properties;
    public final Map breakpoints;
    public final int order;
    public final ArrayList style;
    public final ArrayList borderPropertiesModels;
    public final BindData$Value name;

    /**
     * Stores references as given, with no null checks or copying, so later changes to the passed
     * lists or map show through these fields.
     */
    public IconModel$Data(ArrayList properties, Map breakpoints, int order, ArrayList style, ArrayList borderPropertiesModels, BindData$Value name) {
        this.properties = properties;
        this.breakpoints = breakpoints;
        this.order = order;
        this.style = style;
        this.borderPropertiesModels = borderPropertiesModels;
        this.name = name;
    }

    @Override // com.rokt.core.model.layout.LayoutModel
    public final Map getBreakpoints() {
        return this.breakpoints;
    }

    @Override // com.rokt.core.model.layout.LayoutModel
    public final int getOrder() {
        return this.order;
    }
}
