/*
 * Value object for a fade-in transition length: equality and hash code depend only on duration, so
 * two instances with the same duration act as the same key in a map or set.
 */
package com.rokt.core.model.layout;

public final class InTransition$FadeInTransition {
    public final int duration;

    public InTransition$FadeInTransition(int duration) {
        this.duration = duration;
    }

    public final String toString() {
        return "FadeInTransition(duration=" + this.duration + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InTransition$FadeInTransition)) {
            return false;
        }
        return this.duration == ((InTransition$FadeInTransition) obj).duration;
    }

    public final int hashCode() {
        return Integer.hashCode(this.duration);
    }
}
