/*
 * Gives typed access to the twenty-three views of the fragment_mine layout, which are text views,
 * image views, and linear and constraint layouts. inflate builds the tree and passes the root to
 * bind. bind checks each view in the same order as the constructor's parameters and leaves at the
 * first one missing to throw a NullPointerException naming it. Otherwise it returns a binding
 * whose public final fields hold every view along with the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvinex.roundview.RoundLinearLayout;

import sol.client.com.R;

/**
 * A view binding class for the layout file {@code R.layout.fragment_mine}.
 *
 * <p>The binding provide direct references to all child views with an ID, removing the need for
 * using {@link android.view.View#findViewById(int)}.</p>
 */
public final class MineFragmentBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allCount;

  @NonNull
  public final TextView creditBranch;

  /**
   * item1 and item3 are LinearLayouts while item4 is an ImageView, so the shared naming says
   * nothing about the type bind requires for each.
   */
  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final LinearLayout item3;

  @NonNull
  public final ImageView item4;

  @NonNull
  public final ImageView liveBg;

  @NonNull
  public final LinearLayout lockView;

  @NonNull
  public final ImageView myCollect;

  @NonNull
  public final TextView nickName;

  /**
   * recommendItem1 comes from id recommend_item1 and recommendItem1Icon from
   * recommend_item_1_icon. The two ids differ in their underscores, and renaming either in the
   * layout breaks the R.id reference in bind.
   */
  @NonNull
  public final ConstraintLayout recommendItem1;

  @NonNull
  public final ImageView recommendItem1Icon;

  @NonNull
  public final ConstraintLayout recommendItem2;

  @NonNull
  public final ImageView recommendItem2Icon;

  @NonNull
  public final RoundLinearLayout recommendManager;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final ImageView statusBg;

  @NonNull
  public final TextView tvView1;

  /**
   * Same id constant tv_view_2 as in FeedBackBinding, but here a plain TextView is enough.
   */
  @NonNull
  public final TextView tvView2;

  @NonNull
  public final LinearLayout useHelp;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final TextView yesterdayCount;

  @NonNull
  public final ConstraintLayout zhiBoBack;

  private MineFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView allCount,
      @NonNull TextView creditBranch, @NonNull LinearLayout item1, @NonNull LinearLayout item3,
      @NonNull ImageView item4, @NonNull ImageView liveBg, @NonNull LinearLayout lockView,
      @NonNull ImageView myCollect, @NonNull TextView nickName,
      @NonNull ConstraintLayout recommendItem1, @NonNull ImageView recommendItem1Icon,
      @NonNull ConstraintLayout recommendItem2, @NonNull ImageView recommendItem2Icon,
      @NonNull RoundLinearLayout recommendManager, @NonNull ImageView setting,
      @NonNull ImageView statusBg, @NonNull TextView tvView1, @NonNull TextView tvView2,
      @NonNull LinearLayout useHelp, @NonNull TextView userId, @NonNull ImageView userImg,
      @NonNull TextView yesterdayCount, @NonNull ConstraintLayout zhiBoBack) {
    this.rootView = rootView;
    this.allCount = allCount;
    this.creditBranch = creditBranch;
    this.item1 = item1;
    this.item3 = item3;
    this.item4 = item4;
    this.liveBg = liveBg;
    this.lockView = lockView;
    this.myCollect = myCollect;
    this.nickName = nickName;
    this.recommendItem1 = recommendItem1;
    this.recommendItem1Icon = recommendItem1Icon;
    this.recommendItem2 = recommendItem2;
    this.recommendItem2Icon = recommendItem2Icon;
    this.recommendManager = recommendManager;
    this.setting = setting;
    this.statusBg = statusBg;
    this.tvView1 = tvView1;
    this.tvView2 = tvView2;
    this.useHelp = useHelp;
    this.userId = userId;
    this.userImg = userImg;
    this.yesterdayCount = yesterdayCount;
    this.zhiBoBack = zhiBoBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, narrower than the View the ViewBinding interface
    // declares.
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached by addView below, so bind
    // always receives the fragment_mine root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Ids such as allCount, myCollect and yesterdayCount are camelCase while others use
      // underscores. bind refers to each through its R.id constant, so the field names do not have
      // to mirror the id spelling.
      id = R.id.allCount;
      TextView allCount = ViewBindings.findChildViewById(rootView, id);
      if (allCount == null) {
        break missingId;
      }

      id = R.id.credit_branch;
      TextView creditBranch = ViewBindings.findChildViewById(rootView, id);
      if (creditBranch == null) {
        break missingId;
      }

      id = R.id.item1;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item3;
      LinearLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      ImageView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.live_bg;
      ImageView liveBg = ViewBindings.findChildViewById(rootView, id);
      if (liveBg == null) {
        break missingId;
      }

      // A missing lock_view stops the search after six successful lookups. The views already found
      // go out of scope with the locals, and no partial binding is returned.
      id = R.id.lock_view;
      LinearLayout lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.myCollect;
      ImageView myCollect = ViewBindings.findChildViewById(rootView, id);
      if (myCollect == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.recommend_item1;
      ConstraintLayout recommendItem1 = ViewBindings.findChildViewById(rootView, id);
      if (recommendItem1 == null) {
        break missingId;
      }

      id = R.id.recommend_item_1_icon;
      ImageView recommendItem1Icon = ViewBindings.findChildViewById(rootView, id);
      if (recommendItem1Icon == null) {
        break missingId;
      }

      id = R.id.recommend_item2;
      ConstraintLayout recommendItem2 = ViewBindings.findChildViewById(rootView, id);
      if (recommendItem2 == null) {
        break missingId;
      }

      id = R.id.recommend_item_2_icon;
      ImageView recommendItem2Icon = ViewBindings.findChildViewById(rootView, id);
      if (recommendItem2Icon == null) {
        break missingId;
      }

      // RoundLinearLayout is required here, so a plain LinearLayout with this id throws
      // ClassCastException at the assignment.
      id = R.id.recommend_manager;
      RoundLinearLayout recommendManager = ViewBindings.findChildViewById(rootView, id);
      if (recommendManager == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.status_bg;
      ImageView statusBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBg == null) {
        break missingId;
      }

      id = R.id.tv_view_1;
      TextView tvView1 = ViewBindings.findChildViewById(rootView, id);
      if (tvView1 == null) {
        break missingId;
      }

      id = R.id.tv_view_2;
      TextView tvView2 = ViewBindings.findChildViewById(rootView, id);
      if (tvView2 == null) {
        break missingId;
      }

      id = R.id.use_help;
      LinearLayout useHelp = ViewBindings.findChildViewById(rootView, id);
      if (useHelp == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_img;
      ImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.yesterdayCount;
      TextView yesterdayCount = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayCount == null) {
        break missingId;
      }

      // zhi_bo_back is the last lookup; reaching the return below means all twenty-three views
      // were found.
      id = R.id.zhi_bo_back;
      ConstraintLayout zhiBoBack = ViewBindings.findChildViewById(rootView, id);
      if (zhiBoBack == null) {
        break missingId;
      }

      // Arguments follow the constructor order. Many neighbours share a type, such as the
      // ImageViews setting and statusBg, so a swap would compile and bind the wrong views without
      // any error.
      return new MineFragmentBinding((LinearLayout) rootView, allCount, creditBranch, item1, item3,
          item4, liveBg, lockView, myCollect, nickName, recommendItem1, recommendItem1Icon,
          recommendItem2, recommendItem2Icon, recommendManager, setting, statusBg, tvView1, tvView2,
          useHelp, userId, userImg, yesterdayCount, zhiBoBack);
    }
    // For a missing lock_view, id still holds R.id.lock_view and the message ends in id/lock_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
