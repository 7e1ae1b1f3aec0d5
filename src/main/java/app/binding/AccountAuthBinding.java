/*
 * Gives typed access to the views of the activity_account_auth layout, so callers read final
 * fields instead of looking views up themselves. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required id under that root in a fixed sequence and
 * stops at the first one it cannot find, throwing with that id's resource name. When every lookup
 * succeeds, bind hands the root and all found views to the private constructor, which only stores
 * them. An instance holds nothing but these references, all tied to the one tree it was built
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvinex.roundview.RoundLinearLayout;
import com.garvinex.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;
import sol.client.com.view.PasteEditText;

/**
 * Every public field is final and set once in the constructor, and bind reaches the constructor
 * only after every lookup returned non-null, so no field of a built instance is null.
 */
public final class AccountAuthBinding implements ViewBinding {
    /**
     * The RelativeLayout that was inflated or passed to bind; getRoot returns it, and every other
     * field was found beneath it.
     */
    private final RelativeLayout rootView;

    public final EditText douYinIdNoInput;

    public final EditText douYinNoInput;

    /**
     * Declared as PasteEditText rather than plain EditText, so the view at R.id.dy_uid must be
     * that class or a subclass; otherwise the assignment in bind fails with a ClassCastException
     * instead of the missing-view exception.
     */
    public final PasteEditText douYinUidInput;

    public final RadioButton fansNumRadio1;

    public final RadioButton fansNumRadio2;

    /**
     * bind looks this group and fansNumRadio1 and fansNumRadio2 up independently, so nothing here
     * checks that the two buttons sit inside this group.
     */
    public final RadioGroup fansNumRadioGroup;

    public final EditText idCardInput;

    public final ImageView itemImage1;

    public final ImageView itemImage2;

    public final ImageView itemImage3;

    public final ImageView itemImage4;

    public final ImageView itemImage5;

    public final ImageView itemImage6;

    public final ImageView itemImage7;

    public final TextView itemViewAge;

    public final EditText bankNameInput;

    public final EditText bankNoInput;

    public final EditText bindPhoneInput;

    public final EditText branchBankNameInput;

    public final RoundLinearLayout cartImg1Layout;

    public final RoundLinearLayout cartImg2Layout;

    public final RoundLinearLayout cartImg6Layout;

    public final RoundLinearLayout cartImg7Layout;

    public final EditText dyLinkInput;

    public final RoundLinearLayout idCard1Layout;

    public final RoundLinearLayout idCard2Layout;

    public final EditText linkInput;

    public final EditText newBankNoInput;

    public final RoundLinearLayout settlementLayout;

    public final TextView sixView;

    public final EditText paymentNameInput;

    public final RadioButton radioButton1;

    public final RadioButton radioButton2;

    /**
     * Like the fansNum group, it is found separately from radioButton1 and radioButton2; any
     * nesting between them comes from the layout alone.
     */
    public final RadioGroup radioGroup;

    public final TextView recommendWiseManView;

    public final TextView selectWiseManView;

    public final RoundTextView submitButton;

    public final EditText userBindNameInput;

    public final EditText userCardInput;

    public final TextView userCityView;

    public final EditText userMobileInput;

    public final EditText usernameInput;

    /**
     * Private, so bind, which has already null-checked every view, is the only way to get an
     * instance. The constructor checks nothing and copies references strictly by position. Because
     * many parameters share a type, arguments swapped in bind would still compile but point fields
     * at the wrong views.
     */
    private AccountAuthBinding(RelativeLayout rootView, EditText douYinIdNoInput, EditText douYinNoInput,
            PasteEditText douYinUidInput, RadioButton fansNumRadio1, RadioButton fansNumRadio2,
            RadioGroup fansNumRadioGroup, EditText idCardInput, ImageView itemImage1, ImageView itemImage2,
            ImageView itemImage3, ImageView itemImage4, ImageView itemImage5, ImageView itemImage6,
            ImageView itemImage7, TextView itemViewAge, EditText bankNameInput, EditText bankNoInput,
            EditText bindPhoneInput, EditText branchBankNameInput, RoundLinearLayout cartImg1Layout,
            RoundLinearLayout cartImg2Layout, RoundLinearLayout cartImg6Layout, RoundLinearLayout cartImg7Layout,
            EditText dyLinkInput, RoundLinearLayout idCard1Layout, RoundLinearLayout idCard2Layout,
            EditText linkInput, EditText newBankNoInput, RoundLinearLayout settlementLayout, TextView sixView,
            EditText paymentNameInput, RadioButton radioButton1, RadioButton radioButton2, RadioGroup radioGroup,
            TextView recommendWiseManView, TextView selectWiseManView, RoundTextView submitButton,
            EditText userBindNameInput, EditText userCardInput, TextView userCityView, EditText userMobileInput,
            EditText usernameInput) {
        this.rootView = rootView;
        this.douYinIdNoInput = douYinIdNoInput;
        this.douYinNoInput = douYinNoInput;
        this.douYinUidInput = douYinUidInput;
        this.fansNumRadio1 = fansNumRadio1;
        this.fansNumRadio2 = fansNumRadio2;
        this.fansNumRadioGroup = fansNumRadioGroup;
        this.idCardInput = idCardInput;
        this.itemImage1 = itemImage1;
        this.itemImage2 = itemImage2;
        this.itemImage3 = itemImage3;
        this.itemImage4 = itemImage4;
        this.itemImage5 = itemImage5;
        this.itemImage6 = itemImage6;
        this.itemImage7 = itemImage7;
        this.itemViewAge = itemViewAge;
        this.bankNameInput = bankNameInput;
        this.bankNoInput = bankNoInput;
        this.bindPhoneInput = bindPhoneInput;
        this.branchBankNameInput = branchBankNameInput;
        this.cartImg1Layout = cartImg1Layout;
        this.cartImg2Layout = cartImg2Layout;
        this.cartImg6Layout = cartImg6Layout;
        this.cartImg7Layout = cartImg7Layout;
        this.dyLinkInput = dyLinkInput;
        this.idCard1Layout = idCard1Layout;
        this.idCard2Layout = idCard2Layout;
        this.linkInput = linkInput;
        this.newBankNoInput = newBankNoInput;
        this.settlementLayout = settlementLayout;
        this.sixView = sixView;
        this.paymentNameInput = paymentNameInput;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioGroup = radioGroup;
        this.recommendWiseManView = recommendWiseManView;
        this.selectWiseManView = selectWiseManView;
        this.submitButton = submitButton;
        this.userBindNameInput = userBindNameInput;
        this.userCardInput = userCardInput;
        this.userCityView = userCityView;
        this.userMobileInput = userMobileInput;
        this.usernameInput = usernameInput;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
     * methods on the root without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() into a
     * window or container itself.
     */
    public static AccountAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call below throws a NullPointerException.
     */
    public static AccountAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root rather
        // than parent, which bind needs. A non-null parent is still passed so the inflater can
        // give the root matching layout params; attaching is handled by the explicit check below.
        View root = inflater.inflate(R.layout.activity_account_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout, not only one built by inflate. rootView
     * must be a RelativeLayout, or the cast at the end throws a ClassCastException after all
     * lookups have passed.
     */
    public static AccountAuthBinding bind(View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed, which the code after the block turns into a name.
        int id;
        // Any failed lookup breaks out of this block, and its only normal exit is the return at
        // its end, so reaching the code after the block always means a required view is missing.
        missingId: {
            // Each step stores the id, looks it up, then breaks on null; the id must be stored
            // before the lookup, or the error would name the previous view instead of the missing
            // one.
            id = R.id.dou_yin_id_no_2;
            // findChildViewById searches below rootView and returns null when no view has the id;
            // its generic return type is inferred from the declared local type, so no explicit
            // cast is written.
            EditText douYinIdNoInput = ViewBindings.findChildViewById(rootView, id);
            if (douYinIdNoInput == null) {
                break missingId;
            }

            id = R.id.dou_yin_no;
            EditText douYinNoInput = ViewBindings.findChildViewById(rootView, id);
            if (douYinNoInput == null) {
                break missingId;
            }

            id = R.id.dy_uid;
            PasteEditText douYinUidInput = ViewBindings.findChildViewById(rootView, id);
            if (douYinUidInput == null) {
                break missingId;
            }

            id = R.id.fans_num_radio_1;
            RadioButton fansNumRadio1 = ViewBindings.findChildViewById(rootView, id);
            if (fansNumRadio1 == null) {
                break missingId;
            }

            id = R.id.fans_num_radio_2;
            RadioButton fansNumRadio2 = ViewBindings.findChildViewById(rootView, id);
            if (fansNumRadio2 == null) {
                break missingId;
            }

            id = R.id.fans_num_radio_group;
            RadioGroup fansNumRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (fansNumRadioGroup == null) {
                break missingId;
            }

            // The lookups follow the id names in sorted order; when several views are missing,
            // only the first in this sequence is reported, for example dou_yin_no before idCard.
            id = R.id.idCard;
            EditText idCardInput = ViewBindings.findChildViewById(rootView, id);
            if (idCardInput == null) {
                break missingId;
            }

            // The seven itemImage lookups are independent; if only item_image_4 is absent, images
            // 1 to 3 are found and the exception names item_image_4.
            id = R.id.item_image_1;
            ImageView itemImage1 = ViewBindings.findChildViewById(rootView, id);
            if (itemImage1 == null) {
                break missingId;
            }

            id = R.id.item_image_2;
            ImageView itemImage2 = ViewBindings.findChildViewById(rootView, id);
            if (itemImage2 == null) {
                break missingId;
            }

            id = R.id.item_image_3;
            ImageView itemImage3 = ViewBindings.findChildViewById(rootView, id);
            if (itemImage3 == null) {
                break missingId;
            }

            id = R.id.item_image_4;
            ImageView itemImage4 = ViewBindings.findChildViewById(rootView, id);
            if (itemImage4 == null) {
                break missingId;
            }

            id = R.id.item_image_5;
            ImageView itemImage5 = ViewBindings.findChildViewById(rootView, id);
            if (itemImage5 == null) {
                break missingId;
            }

            id = R.id.item_image_6;
            ImageView itemImage6 = ViewBindings.findChildViewById(rootView, id);
            if (itemImage6 == null) {
                break missingId;
            }

            id = R.id.item_image_7;
            ImageView itemImage7 = ViewBindings.findChildViewById(rootView, id);
            if (itemImage7 == null) {
                break missingId;
            }

            // From here the ids share the item_view_ prefix, but the fields are named after what
            // follows it (item_view_bank_name becomes bankNameInput), so searching the layout for
            // a field name will not find its id.
            id = R.id.item_view_age;
            TextView itemViewAge = ViewBindings.findChildViewById(rootView, id);
            if (itemViewAge == null) {
                break missingId;
            }

            id = R.id.item_view_bank_name;
            EditText bankNameInput = ViewBindings.findChildViewById(rootView, id);
            if (bankNameInput == null) {
                break missingId;
            }

            id = R.id.item_view_bank_no;
            EditText bankNoInput = ViewBindings.findChildViewById(rootView, id);
            if (bankNoInput == null) {
                break missingId;
            }

            id = R.id.item_view_bind_phone;
            EditText bindPhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (bindPhoneInput == null) {
                break missingId;
            }

            id = R.id.item_view_branch_bank_name;
            EditText branchBankNameInput = ViewBindings.findChildViewById(rootView, id);
            if (branchBankNameInput == null) {
                break missingId;
            }

            // Ids 1, 2, 6 and 7 map to cartImg1Layout, cartImg2Layout, cartImg6Layout and
            // cartImg7Layout; bind looks up no other cart_img id.
            id = R.id.item_view_cart_img_1;
            RoundLinearLayout cartImg1Layout = ViewBindings.findChildViewById(rootView, id);
            if (cartImg1Layout == null) {
                break missingId;
            }

            id = R.id.item_view_cart_img_2;
            RoundLinearLayout cartImg2Layout = ViewBindings.findChildViewById(rootView, id);
            if (cartImg2Layout == null) {
                break missingId;
            }

            id = R.id.item_view_cart_img_6;
            RoundLinearLayout cartImg6Layout = ViewBindings.findChildViewById(rootView, id);
            if (cartImg6Layout == null) {
                break missingId;
            }

            id = R.id.item_view_cart_img_7;
            RoundLinearLayout cartImg7Layout = ViewBindings.findChildViewById(rootView, id);
            if (cartImg7Layout == null) {
                break missingId;
            }

            id = R.id.item_view_dy_link;
            EditText dyLinkInput = ViewBindings.findChildViewById(rootView, id);
            if (dyLinkInput == null) {
                break missingId;
            }

            id = R.id.item_view_id_card_1;
            RoundLinearLayout idCard1Layout = ViewBindings.findChildViewById(rootView, id);
            if (idCard1Layout == null) {
                break missingId;
            }

            id = R.id.item_view_id_card_2;
            RoundLinearLayout idCard2Layout = ViewBindings.findChildViewById(rootView, id);
            if (idCard2Layout == null) {
                break missingId;
            }

            id = R.id.item_view_link;
            EditText linkInput = ViewBindings.findChildViewById(rootView, id);
            if (linkInput == null) {
                break missingId;
            }

            id = R.id.item_view_new_bank_no;
            EditText newBankNoInput = ViewBindings.findChildViewById(rootView, id);
            if (newBankNoInput == null) {
                break missingId;
            }

            id = R.id.item_view_settlement;
            RoundLinearLayout settlementLayout = ViewBindings.findChildViewById(rootView, id);
            if (settlementLayout == null) {
                break missingId;
            }

            id = R.id.item_view_six;
            TextView sixView = ViewBindings.findChildViewById(rootView, id);
            if (sixView == null) {
                break missingId;
            }

            id = R.id.paymentName;
            EditText paymentNameInput = ViewBindings.findChildViewById(rootView, id);
            if (paymentNameInput == null) {
                break missingId;
            }

            id = R.id.radio_button_1;
            RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton1 == null) {
                break missingId;
            }

            id = R.id.radio_button_2;
            RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton2 == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.recommend_wise_man;
            TextView recommendWiseManView = ViewBindings.findChildViewById(rootView, id);
            if (recommendWiseManView == null) {
                break missingId;
            }

            id = R.id.select_wise_man;
            TextView selectWiseManView = ViewBindings.findChildViewById(rootView, id);
            if (selectWiseManView == null) {
                break missingId;
            }

            id = R.id.submit;
            RoundTextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.userBindName;
            EditText userBindNameInput = ViewBindings.findChildViewById(rootView, id);
            if (userBindNameInput == null) {
                break missingId;
            }

            id = R.id.userCard;
            EditText userCardInput = ViewBindings.findChildViewById(rootView, id);
            if (userCardInput == null) {
                break missingId;
            }

            id = R.id.userCity;
            TextView userCityView = ViewBindings.findChildViewById(rootView, id);
            if (userCityView == null) {
                break missingId;
            }

            id = R.id.userMobile;
            EditText userMobileInput = ViewBindings.findChildViewById(rootView, id);
            if (userMobileInput == null) {
                break missingId;
            }

            // This is the last required lookup; once it passes, every local is non-null and the
            // block can return.
            id = R.id.username;
            EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
            if (usernameInput == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only here, after all lookups, and the argument
            // order must match the constructor's parameter list one for one.
            return new AccountAuthBinding((RelativeLayout) rootView, douYinIdNoInput, douYinNoInput, douYinUidInput,
                    fansNumRadio1, fansNumRadio2, fansNumRadioGroup, idCardInput, itemImage1, itemImage2, itemImage3,
                    itemImage4, itemImage5, itemImage6, itemImage7, itemViewAge, bankNameInput, bankNoInput,
                    bindPhoneInput, branchBankNameInput, cartImg1Layout, cartImg2Layout, cartImg6Layout,
                    cartImg7Layout, dyLinkInput, idCard1Layout, idCard2Layout, linkInput, newBankNoInput,
                    settlementLayout, sixView, paymentNameInput, radioButton1, radioButton2, radioGroup,
                    recommendWiseManView, selectWiseManView, submitButton, userBindNameInput, userCardInput,
                    userCityView, userMobileInput, usernameInput);
        }
        // getResourceName turns the int id into a readable package:type/entry name; for example, a
        // missing submit view gives a name ending in id/submit, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a layout without a required view fails immediately
        // and no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
