/*
 * Binds the core cart layout to typed fields: the same set of views and included sub-layouts as
 * the cart screen binding, with the root exposed as clCartCoreActivity. Construction runs one way
 * only, from an inflate overload into bind and then into the private constructor. bind stops at
 * the first required view it cannot find. Nested bindings for the app bar, call-out card, payment
 * options and empty-cart view are created inside bind, so callers use their fields instead of
 * searching those subtrees.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvarel.mobileapp.universalapplication.R;
import com.pelvarel.mobileapp.widgets.InfoCard;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCoreCartBinding {
  /**
   * Private root; getRoot and getRoot_2 both return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under app_bar; the raw view itself is not kept.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnCheckout;

  @NonNull
  public final AppCompatImageButton btnCheckoutGooglePay;

  @NonNull
  public final AppCompatImageButton btnCheckoutPaypal;

  @NonNull
  public final AppCompatButton btnHeresWhy;

  @NonNull
  public final CardViewFlxCallOutBinding cardViewFlxCallOut;

  /**
   * Refers to the root itself, not a child: bind obtains it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout clCartCoreActivity;

  @NonNull
  public final ConstraintLayout clCheckout;

  @NonNull
  public final InfoCard infoCardError;

  /**
   * Holds a LayoutPaymentOptionsBinding over the layout_payment_options view rather than the view
   * itself.
   */
  @NonNull
  public final LayoutPaymentOptionsBinding layoutPaymentOptions;

  @NonNull
  public final LinearLayout llMessageContainer;

  @NonNull
  public final RecyclerView recyclerViewCartItems;

  @NonNull
  public final NestedScrollView svCartMessageContainer;

  @NonNull
  public final AppCompatTextView tvOneOrMore;

  @NonNull
  public final AppCompatTextView tvTermsOfUse;

  @NonNull
  public final ViewEmptyCartBinding viewEmptyCart;

  /**
   * Reached only from bind once all lookups succeed, so each view parameter is non-null when
   * stored.
   */
  private ActivityCoreCartBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton btnCheckout,
      @NonNull AppCompatImageButton btnCheckoutGooglePay,
      @NonNull AppCompatImageButton btnCheckoutPaypal, @NonNull AppCompatButton btnHeresWhy,
      @NonNull CardViewFlxCallOutBinding cardViewFlxCallOut,
      @NonNull ConstraintLayout clCartCoreActivity, @NonNull ConstraintLayout clCheckout,
      @NonNull InfoCard infoCardError, @NonNull LayoutPaymentOptionsBinding layoutPaymentOptions,
      @NonNull LinearLayout llMessageContainer, @NonNull RecyclerView recyclerViewCartItems,
      @NonNull NestedScrollView svCartMessageContainer, @NonNull AppCompatTextView tvOneOrMore,
      @NonNull AppCompatTextView tvTermsOfUse, @NonNull ViewEmptyCartBinding viewEmptyCart) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.btnCheckout = btnCheckout;
    this.btnCheckoutGooglePay = btnCheckoutGooglePay;
    this.btnCheckoutPaypal = btnCheckoutPaypal;
    this.btnHeresWhy = btnHeresWhy;
    this.cardViewFlxCallOut = cardViewFlxCallOut;
    this.clCartCoreActivity = clCartCoreActivity;
    this.clCheckout = clCheckout;
    this.infoCardError = infoCardError;
    this.layoutPaymentOptions = layoutPaymentOptions;
    this.llMessageContainer = llMessageContainer;
    this.recyclerViewCartItems = recyclerViewCartItems;
    this.svCartMessageContainer = svCartMessageContainer;
    this.tvOneOrMore = tvOneOrMore;
    this.tvTermsOfUse = tvTermsOfUse;
    this.viewEmptyCart = viewEmptyCart;
  }

  /**
   * Plain View form of getRoot_2; both hand back the same ConstraintLayout.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no container, no layout parameters, nothing attached.
   */
  @NonNull
  public static ActivityCoreCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoreCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // is what bind needs to cast and search.
    View root = inflater.inflate(R.layout.activity_core_cart, parent, false);
    // When this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoreCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block replaces a chain of nested ifs: any break jumps past the return to the
    // error code, with id still naming the failed lookup.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // An exception thrown while building this sub-binding propagates out of bind, so later views
      // are not looked up.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = com.pelvarel.europe.uk.R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.btn_checkout;
      AppCompatButton btnCheckout = rootView.findViewById(id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.btn_checkout_google_pay;
      AppCompatImageButton btnCheckoutGooglePay = rootView.findViewById(id);
      if (btnCheckoutGooglePay == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.btn_checkout_paypal;
      AppCompatImageButton btnCheckoutPaypal = rootView.findViewById(id);
      if (btnCheckoutPaypal == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.btn_heres_why;
      AppCompatButton btnHeresWhy = rootView.findViewById(id);
      if (btnHeresWhy == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.card_view_flx_call_out;
      View cardViewFlxCallOut = rootView.findViewById(id);
      if (cardViewFlxCallOut == null) {
        break missingId;
      }
      // Included layouts are found as plain Views and then handed to their binding class; the same
      // pattern repeats for payment options and the empty-cart view.
      CardViewFlxCallOutBinding binding_cardViewFlxCallOut = CardViewFlxCallOutBinding.bind(cardViewFlxCallOut);

      // No lookup and no id update: if the root is some other type, this cast throws
      // ClassCastException and the error path below is never reached.
      ConstraintLayout clCartCoreActivity = (ConstraintLayout) rootView;

      id = com.pelvarel.europe.uk.R.id.cl_checkout;
      ConstraintLayout clCheckout = rootView.findViewById(id);
      if (clCheckout == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.info_card_error;
      InfoCard infoCardError = rootView.findViewById(id);
      if (infoCardError == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.layout_payment_options;
      View layoutPaymentOptions = rootView.findViewById(id);
      if (layoutPaymentOptions == null) {
        break missingId;
      }
      LayoutPaymentOptionsBinding binding_layoutPaymentOptions = LayoutPaymentOptionsBinding.bind(layoutPaymentOptions);

      // Unlike most ids in this method, this one comes from the universalapplication R class
      // imported above.
      id = R.id.ll_message_container;
      LinearLayout llMessageContainer = rootView.findViewById(id);
      if (llMessageContainer == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.recycler_view_cart_items;
      RecyclerView recyclerViewCartItems = rootView.findViewById(id);
      if (recyclerViewCartItems == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.sv_cart_message_container;
      NestedScrollView svCartMessageContainer = rootView.findViewById(id);
      if (svCartMessageContainer == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.tv_one_or_more;
      AppCompatTextView tvOneOrMore = rootView.findViewById(id);
      if (tvOneOrMore == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.tv_terms_of_use;
      AppCompatTextView tvTermsOfUse = rootView.findViewById(id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.view_empty_cart;
      View viewEmptyCart = rootView.findViewById(id);
      if (viewEmptyCart == null) {
        break missingId;
      }
      // With the empty-cart sub-binding built, all sixteen lookups have passed.
      ViewEmptyCartBinding binding_viewEmptyCart = ViewEmptyCartBinding.bind(viewEmptyCart);

      // rootView fills both the private root and clCartCoreActivity, after a second cast to
      // ConstraintLayout.
      return new ActivityCoreCartBinding((ConstraintLayout) rootView, binding_appBar, appBarLayout,
          btnCheckout, btnCheckoutGooglePay, btnCheckoutPaypal, btnHeresWhy,
          binding_cardViewFlxCallOut, clCartCoreActivity, clCheckout, infoCardError,
          binding_layoutPaymentOptions, llMessageContainer, recyclerViewCartItems,
          svCartMessageContainer, tvOneOrMore, tvTermsOfUse, binding_viewEmptyCart);
    }
    // getResourceName gives a "package:type/entry" string, so a missing recycler_view_cart_items
    // would give a message ending in ":id/recycler_view_cart_items".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
