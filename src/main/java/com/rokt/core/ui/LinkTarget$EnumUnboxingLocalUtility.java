/*
 * Converts between small 1-based int codes and their text forms for directions, orientations,
 * window sizes, request content types, verification labels, link targets and JSON tokens, and adds
 * two Kotlin runtime helpers. The three parse methods walk the codes returned by
 * AnimationEndReason$EnumUnboxingLocalUtility.values(n), name each code, and return the first code
 * whose name equals the lowercased input. Any failure in a parse method goes through sneakyThrow,
 * so it leaves unchanged without a throws clause. The reverse lookups are plain branches on the
 * code and keep no state.
 */
package com.rokt.core.ui;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.util.Locale;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public abstract class LinkTarget$EnumUnboxingLocalUtility {
    /**
     * Matching ignores the input's case: "Horizontal" is lowered to "horizontal" and returns 2,
     * while text matching neither name throws JsonException with the input appended. Locale.ROOT
     * keeps the lowercasing the same under every device locale.
     */
    public static int parseDirection(String value) {
        try {
            for (int e : AnimationEndReason$EnumUnboxingLocalUtility.values(2)) {
                String name;
                if (e == 1) {
                    name = "vertical";
                } else if (e == 2) {
                    name = "horizontal";
                } else {
                    // A code other than 1 or 2 from values(2) throws NullPointerException through
                    // throw null, which the catch below rethrows as is.
                    throw null;
                }
                // A null value throws NullPointerException here.
                if (name.equals(value.toLowerCase(Locale.ROOT))) {
                    return e;
                }
            }
            throw new JsonException("Unknown Direction value: ".concat(value));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Uses the same scheme as parseDirection: "LANDSCAPE" returns 2, "portrait" returns 1, and
     * anything else throws JsonException.
     */
    public static int parseOrientation(String value) {
        try {
            for (int i : AnimationEndReason$EnumUnboxingLocalUtility.values(2)) {
                String name;
                if (i == 1) {
                    name = "portrait";
                } else if (i == 2) {
                    name = "landscape";
                } else {
                    throw null;
                }
                if (name.equals(value.toLowerCase(Locale.ROOT))) {
                    return i;
                }
            }
            throw new JsonException("Unknown Orientation value: ".concat(value));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Iterates three codes, so "Medium" returns 2 and "large" returns 3; unknown text throws
     * JsonException naming the input.
     */
    public static int parseWindowSize(String value) {
        try {
            for (int i : AnimationEndReason$EnumUnboxingLocalUtility.values(3)) {
                String name;
                if (i == 1) {
                    name = "small";
                } else if (i == 2) {
                    name = "medium";
                } else if (i == 3) {
                    name = "large";
                } else {
                    throw null;
                }
                if (name.equals(value.toLowerCase(Locale.ROOT))) {
                    return i;
                }
            }
            throw new JsonException("Unknown WindowSize value: ".concat(value));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Code 1 gives the form-encoded media type and 2 gives JSON; any other code throws
     * NullPointerException rather than returning a default.
     */
    public static String getType(int i) {
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            return "application/json";
        }
        return "application/x-www-form-urlencoded";
    }

    /**
     * Has the same shape as getType: 1 is "verified", 2 is "unverified", and other codes throw
     * NullPointerException.
     */
    public static String getVerificationValue(int i) {
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            return "unverified";
        }
        return "verified";
    }

    /**
     * StringBuilder.append(Object) uses the value's toString, or "null" for a null value, so
     * prefix "a" with a null value gives "anull"; a null prefix throws NullPointerException.
     */
    public static String appendValue(JsonValue value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Unlike getType, unknown codes do not throw: 0 or 4 returns the four-character text "null".
     */
    public static String stringValueOfLinkTarget(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return "null";
                }
                return "Passthrough";
            }
            return "External";
        }
        return "Internal";
    }

    /**
     * Codes 1 through 10 name the tokens in order; anything else, including 0, returns the text
     * "null" instead of throwing.
     */
    public static String stringValueOfJsonToken(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * If result holds a failure, throwOnFailure throws that failure's exception; otherwise the new
     * exception is returned for the caller to throw.
     */
    public static KotlinNothingValueException nothingValueException(Object result) {
        ResultKt.throwOnFailure(result);
        return new KotlinNothingValueException();
    }

    public static PluginGeneratedSerialDescriptor descriptorWithElement(String serialName,
            GeneratedSerializer serializer, int elementsCount, String elementName, boolean isOptional) {
        // Only one element is added here, so a descriptor built with elementsCount above 1 depends
        // on the caller adding the rest in order.
        PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor(serialName, serializer,
                elementsCount);
        descriptor.addElement(elementName, isOptional);
        return descriptor;
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original throwable
        // propagates unchanged. The RuntimeException return type lets call sites write throw
        // sneakyThrow(th) and satisfy flow analysis.
        throw (T) thrown;
    }
}
