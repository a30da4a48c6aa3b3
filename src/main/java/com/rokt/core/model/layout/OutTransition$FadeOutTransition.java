/*
 * Holds a fade-out transition duration as a value: equals compares only duration, after an
 * identity shortcut and a type check that rejects null and other classes, and hashCode uses the
 * same int, keeping the two consistent.
 */
package com.rokt.core.model.layout;

public final class OutTransition$FadeOutTransition {
    public final int duration;

    public OutTransition$FadeOutTransition(int duration) {
        this.duration = duration;
    }

    public final String toString() {
        return "FadeOutTransition(duration=" + this.duration + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutTransition$FadeOutTransition)) {
            return false;
        }
        return this.duration == ((OutTransition$FadeOutTransition) obj).duration;
    }

    public final int hashCode() {
        return Integer.hashCode(this.duration);
    }
}
