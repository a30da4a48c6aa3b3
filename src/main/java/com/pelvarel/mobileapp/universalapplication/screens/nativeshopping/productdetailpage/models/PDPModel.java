/*
 * Carries what is already known of a product into the product page, and travels between screens as
 * a Parcelable. Instances come only from PDPModelBuilder, which fills the fields and hands back
 * the model it wrote into. Only the SKU is fixed; the reservation info can still be set after
 * building. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together. Two helpers answer whether a name and price were supplied
 * and whether the launch date has passed at a given server time.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.mobileapp.core.utils.TimeUtils;
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS;

import java.util.Date;

/**
 * What a screen already knows of a product when it opens the product page: its SKU, and for
 * releases their launch date, image and reservation. Made with {@link PDPModelBuilder}.
 */
public class PDPModel implements Parcelable {
    /**
     * This is the only final field and the only value a constructor requires; every other field
     * may stay null or keep its default.
     */
    private final String currentSku;
    private String productId;
    private String currentProductName;
    private String currentProductCurrentPrice;
    private Double currentProductCurrentPriceValue;
    private String currentProductOriginalPrice;
    private String imagePath;
    private String skuLaunchDate;
    /**
     * Defaults to true, so a model built without isProductLaunched counts as launched.
     */
    private boolean productLaunched = true;
    private boolean productInStoreOnly;
    private boolean productReserved;
    private String upcomingReleaseDate;
    private String upcomingProductReleaseDateContentDescription;
    private String upcomingProductImage;
    private String style;
    private String pdpLink;
    private String gender;
    private EventReservationInfoWS eventReservationInfo;

    /**
     * Private, so outside code must go through the builder or the Parcel constructor.
     */
    private PDPModel(@NonNull String currentSku) {
        this.currentSku = currentSku;
    }

    @NonNull
    public String getCurrentSku() {
        return currentSku;
    }

    @Nullable
    public String getProductId() {
        return productId;
    }

    @Nullable
    public String getCurrentProductName() {
        return currentProductName;
    }

    @Nullable
    public String getCurrentProductCurrentPrice() {
        return currentProductCurrentPrice;
    }

    @Nullable
    public Double getCurrentProductCurrentPriceValue() {
        return currentProductCurrentPriceValue;
    }

    @Nullable
    public String getCurrentProductOriginalPrice() {
        return currentProductOriginalPrice;
    }

    @Nullable
    public String getImagePath() {
        return imagePath;
    }

    @Nullable
    public String getSkuLaunchDate() {
        return skuLaunchDate;
    }

    public boolean isProductLaunched() {
        return productLaunched;
    }

    public boolean isProductInStoreOnly() {
        return productInStoreOnly;
    }

    public boolean isProductReserved() {
        return productReserved;
    }

    @Nullable
    public String getUpcomingReleaseDate() {
        return upcomingReleaseDate;
    }

    @Nullable
    public String getUpcomingProductReleaseDateContentDescription() {
        return upcomingProductReleaseDateContentDescription;
    }

    @Nullable
    public String getUpcomingProductImage() {
        return upcomingProductImage;
    }

    @Nullable
    public String getStyle() {
        return style;
    }

    @Nullable
    public String getPdpLink() {
        return pdpLink;
    }

    @Nullable
    public String getGender() {
        return gender;
    }

    @Nullable
    public EventReservationInfoWS getEventReservationInfo() {
        return eventReservationInfo;
    }

    /**
     * This is the one setter on the model itself, so a reservation can be attached to a model that
     * is already built.
     */
    public void setEventReservationInfo(@Nullable EventReservationInfoWS eventReservationInfo) {
        this.eventReservationInfo = eventReservationInfo;
    }

    /** Whether the opening screen gave the product's name and price, enough to show it without the product service. */
    public boolean isProductInfoAvailable() {
        // Blank strings count as missing. A name of spaces trims to empty and makes this false. A
        // name "Runner" with a null price also gives false.
        return currentProductName != null && !currentProductName.trim().isEmpty()
                && currentProductCurrentPrice != null && !currentProductCurrentPrice.trim().isEmpty();
    }

    /**
     * Whether the launch date has passed at the server's time; a product without a launch date,
     * or a time that can't be read, counts as launched.
     */
    public boolean hasProductLaunched(@Nullable Context context, @Nullable String serverTime) {
        // Both strings go through the same TimeUtils parse, and either result may be null.
        Date launch = TimeUtils.INSTANCE.getDateFromUTC(context, skuLaunchDate);
        Date now = TimeUtils.INSTANCE.getDateFromUTC(context, serverTime);
        // If either date is missing, the answer is true, the same as for a launch date that has
        // passed.
        if (launch == null || now == null) {
            return true;
        }
        // Equal instants count as launched. With launch and now both at 12:00:00, before() is
        // false and the result is true. With now one second earlier, the result is false.
        return !now.before(launch);
    }

    /**
     * Each setter writes straight into one shared model and returns the builder, so calls can be
     * chained.
     */
    public static class PDPModelBuilder {
        /**
         * Created in the builder's constructor with the SKU, so the required field is set before
         * any setter runs.
         */
        private final PDPModel model;

        public PDPModelBuilder(@NonNull String sku) {
            model = new PDPModel(sku);
        }

        public PDPModelBuilder productId(String productId) {
            model.productId = productId;
            return this;
        }

        public PDPModelBuilder productName(String productName) {
            model.currentProductName = productName;
            return this;
        }

        public PDPModelBuilder productCurrentPrice(String price) {
            model.currentProductCurrentPrice = price;
            return this;
        }

        public PDPModelBuilder productCurrentPriceValue(Double price) {
            model.currentProductCurrentPriceValue = price;
            return this;
        }

        public PDPModelBuilder productOriginalPrice(String price) {
            model.currentProductOriginalPrice = price;
            return this;
        }

        public PDPModelBuilder imagePath(String imagePath) {
            model.imagePath = imagePath;
            return this;
        }

        public PDPModelBuilder skuLaunchDate(String skuLaunchDate) {
            model.skuLaunchDate = skuLaunchDate;
            return this;
        }

        public PDPModelBuilder isProductLaunched(boolean launched) {
            model.productLaunched = launched;
            return this;
        }

        public PDPModelBuilder isProductInStoreOnly(boolean inStoreOnly) {
            model.productInStoreOnly = inStoreOnly;
            return this;
        }

        public PDPModelBuilder isProductReserved(boolean reserved) {
            model.productReserved = reserved;
            return this;
        }

        public PDPModelBuilder upcomingReleaseDate(String releaseDate) {
            model.upcomingReleaseDate = releaseDate;
            return this;
        }

        public PDPModelBuilder upcomingProductReleaseDateContentDescription(String description) {
            model.upcomingProductReleaseDateContentDescription = description;
            return this;
        }

        public PDPModelBuilder upcomingProductImage(String image) {
            model.upcomingProductImage = image;
            return this;
        }

        public PDPModelBuilder style(String style) {
            model.style = style;
            return this;
        }

        public PDPModelBuilder pdpLink(String pdpLink) {
            model.pdpLink = pdpLink;
            return this;
        }

        public PDPModelBuilder gender(String gender) {
            model.gender = gender;
            return this;
        }

        public PDPModelBuilder eventReservationInfo(EventReservationInfoWS eventReservationInfo) {
            model.eventReservationInfo = eventReservationInfo;
            return this;
        }

        /**
         * Returns the same instance every time, not a copy. Calling a setter after build therefore
         * changes the model that was already handed out.
         */
        public PDPModel build() {
            return model;
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them. A new field must be added at the
     * same place in both methods, or every later field reads the wrong bytes.
     */
    protected PDPModel(Parcel in) {
        currentSku = in.readString();
        productId = in.readString();
        currentProductName = in.readString();
        currentProductCurrentPrice = in.readString();
        // readValue gives back a boxed Double, so a price value written as null comes back as null
        // rather than a number.
        currentProductCurrentPriceValue = (Double) in.readValue(Double.class.getClassLoader());
        currentProductOriginalPrice = in.readString();
        imagePath = in.readString();
        skuLaunchDate = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        productLaunched = in.readByte() != 0;
        productInStoreOnly = in.readByte() != 0;
        productReserved = in.readByte() != 0;
        upcomingReleaseDate = in.readString();
        upcomingProductReleaseDateContentDescription = in.readString();
        upcomingProductImage = in.readString();
        style = in.readString();
        pdpLink = in.readString();
        gender = in.readString();
        eventReservationInfo = in.readParcelable(EventReservationInfoWS.class.getClassLoader());
    }

    /**
     * The field order here is the contract with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(currentSku);
        dest.writeString(productId);
        dest.writeString(currentProductName);
        dest.writeString(currentProductCurrentPrice);
        // writeValue tags the value with its type, which lets a null Double make the round trip.
        dest.writeValue(currentProductCurrentPriceValue);
        dest.writeString(currentProductOriginalPrice);
        dest.writeString(imagePath);
        dest.writeString(skuLaunchDate);
        dest.writeByte((byte) (productLaunched ? 1 : 0));
        dest.writeByte((byte) (productInStoreOnly ? 1 : 0));
        dest.writeByte((byte) (productReserved ? 1 : 0));
        dest.writeString(upcomingReleaseDate);
        dest.writeString(upcomingProductReleaseDateContentDescription);
        dest.writeString(upcomingProductImage);
        dest.writeString(style);
        dest.writeString(pdpLink);
        dest.writeString(gender);
        // The reservation info is written last and read last; flags are passed on to it.
        dest.writeParcelable(eventReservationInfo, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special contents are reported.
        return 0;
    }

    /**
     * Lets Android rebuild a PDPModel from a Parcel through the protected constructor, and create
     * typed arrays of it.
     */
    public static final Creator<PDPModel> CREATOR = new Creator<PDPModel>() {
        @Override
        public PDPModel createFromParcel(Parcel in) {
            return new PDPModel(in);
        }

        @Override
        public PDPModel[] newArray(int size) {
            return new PDPModel[size];
        }
    };
}
