/*
 * Maps the cart screen layout onto typed fields, so callers reach its buttons, list, message area
 * and nested sub-layouts without their own lookups. The inflate overloads turn the layout resource
 * into a view tree and pass it to bind. bind finds each required view by id in a fixed order,
 * wraps four included sub-layouts in their own binding classes, and only then calls the private
 * constructor. The first null lookup aborts bind with an exception, so no instance exists for a
 * layout that lacks any of these views.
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

public final class ActivityCartBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot and getRoot_2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id app_bar, not the raw view; its inner views are
   * reached through it.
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
   * Same object as the root view: bind casts the root rather than looking it up, so this field and
   * getRoot_2() return one instance.
   */
  @NonNull
  public final ConstraintLayout clCartActivity;

  @NonNull
  public final ConstraintLayout clCheckout;

  @NonNull
  public final InfoCard infoCardError;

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
   * Only bind calls this, after every lookup has succeeded; each argument is stored unchanged in
   * the matching final field.
   */
  private ActivityCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatButton btnCheckout, @NonNull AppCompatImageButton btnCheckoutGooglePay,
      @NonNull AppCompatImageButton btnCheckoutPaypal, @NonNull AppCompatButton btnHeresWhy,
      @NonNull CardViewFlxCallOutBinding cardViewFlxCallOut,
      @NonNull ConstraintLayout clCartActivity, @NonNull ConstraintLayout clCheckout,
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
    this.clCartActivity = clCartActivity;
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
   * Returns the same object as getRoot_2, widened to View for callers that need no
   * ConstraintLayout methods.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, so a parent only supplies
    // layout parameters here and bind receives the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    // Attaching is done by hand; a true flag with a null parent fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every break leaves the block with id set to the lookup that failed; reaching the return
    // means all views were found.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The sub-binding is built before the next lookup, so an exception from AppBarBinding.bind
      // leaves bind before app_bar_layout is checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      // Ids here come from two R classes; whichever class supplies an id, findViewById searches
      // the root and all its descendants for it.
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
      CardViewFlxCallOutBinding binding_cardViewFlxCallOut = CardViewFlxCallOutBinding.bind(cardViewFlxCallOut);

      // The root is cast, not looked up, so id is not updated here; a root that is not a
      // ConstraintLayout raises ClassCastException rather than the missing-view message.
      ConstraintLayout clCartActivity = (ConstraintLayout) rootView;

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

      // This id is taken from the universalapplication R class, unlike its neighbours.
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
      // Last lookup: once the empty-cart view is found and wrapped, every required view is
      // present.
      ViewEmptyCartBinding binding_viewEmptyCart = ViewEmptyCartBinding.bind(viewEmptyCart);

      // The root is passed twice, once as rootView and once as clCartActivity.
      return new ActivityCartBinding((ConstraintLayout) rootView, binding_appBar, appBarLayout,
          btnCheckout, btnCheckoutGooglePay, btnCheckoutPaypal, btnHeresWhy,
          binding_cardViewFlxCallOut, clCartActivity, clCheckout, infoCardError,
          binding_layoutPaymentOptions, llMessageContainer, recyclerViewCartItems,
          svCartMessageContainer, tvOneOrMore, tvTermsOfUse, binding_viewEmptyCart);
    }
    // For example, if btn_checkout_paypal is the first missing view, id holds its id and the
    // message reads "Missing required view with ID: <package>:id/btn_checkout_paypal"; later views
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
