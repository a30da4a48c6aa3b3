/*
 * Subclass of AlignmentUiModel that only forwards a float bias to its parent, with shared
 * instances for the biases -1, 0 and 1.
 */
package com.rokt.core.uimodel;

public final class ArrangementUiModel$End extends AlignmentUiModel {
    public static final ArrangementUiModel$End CENTER = new ArrangementUiModel$End(0.0f);
    public static final ArrangementUiModel$End INSTANCE = new ArrangementUiModel$End(1.0f);
    public static final ArrangementUiModel$End START = new ArrangementUiModel$End(-1.0f);

    public ArrangementUiModel$End(float bias) {
        super(bias);
    }
}
