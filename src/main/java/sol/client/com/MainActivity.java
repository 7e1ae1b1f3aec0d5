/*
 * Shows four fragments in a ViewPager under a bottom tab bar, and keeps the bar, an account
 * button, the enabled tab views and the static currentIndex in step with the shown page. Bar
 * selections go through tabCheckListener and selectTab, which moves the pager. Each page the pager
 * selects comes back through the page listener to setCurrentTab. Tab 3 needs a logged-in session.
 * The account button sends the user to login, an exam screen or an authorization screen, depending
 * on session state. initView builds the fragment list and attaches every listener, so it must run
 * before any of them fire.
 */
package sol.client.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvinex.activity.BaseHeaderActivity;

import app.binding.ActivityMainBinding;
import app.home.AccountFragment;
import app.home.HomeFragment;
import app.home.HomeFragment2;
import app.home.MineFragment;

import session.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import event.LoginEvent;

import sol.client.com.model.UserModel;
import sol.client.com.ui.activity.AccountAuthActivity;
import sol.client.com.ui.activity.AnswerExaminationActivity;
import sol.client.com.ui.activity.LoginActivity;
import sol.client.com.view.BottomBarLayout;

/**
 * des：主页
 */
public class MainActivity extends BaseHeaderActivity<ActivityMainBinding, UserModel> {

    MainPagerAdapter pagerAdapter;
    /**
     * Static, so every MainActivity instance shares one value. updateTabStates reads it, and
     * setCurrentTab falls back to it when tab 3 is refused.
     */
    public static int currentIndex;
    private List<Fragment> fragments;

    /**
     * Vetoes a switch to tab 3 when no user is logged in, opening the login screen and returning
     * false. Any other index, or tab 3 with a session, is allowed.
     */
    private BottomBarLayout.OnTabSelectionCheck tabCheckListener = new BottomBarLayout.OnTabSelectionCheck() {
        @Override
        public boolean onTabSelectionCheck(int index) {
            if (index == 3) {
                if (!UserSession.isLogin()) {
                    LoginActivity.toActivity(MainActivity.this);
                    return false;
                }
                return true;
            }
            return true;
        }
    };

    private BottomBarLayout.OnTabSelectionChanged tabSelectionListener = index -> selectTab(index);

    /**
     * Records the index before moving the pager, so updateTabStates enables the right tab view. If
     * the page actually changes, the pager's listener also runs setCurrentTab.
     */
    private void selectTab(int index) {

        currentIndex = index;

        binding.viewPager.setCurrentItem(index);
        updateTabStates();
    }

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * Enables only the tab view whose position equals currentIndex. With currentIndex 2, only
     * thirdTab stays enabled. An index outside 0 to 3 leaves all four disabled.
     */
    private void updateTabStates() {
        binding.firstTab.setEnabled(currentIndex == 0);
        binding.secondTab.setEnabled(currentIndex == 1);
        binding.thirdTab.setEnabled(currentIndex == 2);
        binding.fourthTab.setEnabled(currentIndex == 3);
    }

    /**
     * A user with no session goes to login. With a session, a null exam map or a false entry for
     * the user's id opens the exam screen with "account", and a true entry opens the authorization
     * screen. For example, an id "7" absent from the map first gets false stored and so reaches
     * the exam screen.
     */
    private void onAccountClick(View v) {
        //个人中心
        if (UserSession.isLogin()) {
            if (UserSession.getExamPassedMap() != null) {
                Map<String, Boolean> map = UserSession.getExamPassedMap();
                String id = UserSession.getUserId();
                // Stores false for an id the map lacks, so the get below returns a value to unbox.
                if (!UserSession.getExamPassedMap().containsKey(id)) {
                    map.put(id, false);
                }
                if (map.get(id)) {
                    AccountAuthActivity.start(this, "");
                } else {
                    AnswerExaminationActivity.start(this, "", "account");
                }
            } else {
                AnswerExaminationActivity.start(this, "", "account");
            }
        } else {
            LoginActivity.toActivity(this);
        }
    }

    public MainActivity() {
    }

    /**
     * Syncs the bar, the account button and the tab views to an index without moving the pager.
     * The button is hidden first so that only index 2 shows it. An index outside 0 to 3 only hides
     * the button and refreshes the tab views.
     */
    public void setCurrentTab(int index) {
        binding.accountButton.setVisibility(View.GONE);

        switch (index) {
            case 0:
                binding.bottomBar.setCurrentTab(0);
                currentIndex = 0;
                break;
            case 1:
                binding.bottomBar.setCurrentTab(1);
                currentIndex = 1;
                break;
            case 2:
                binding.accountButton.setVisibility(View.VISIBLE);

                binding.bottomBar.setCurrentTab(2);
                currentIndex = 2;
                break;
            case 3:
                // A swipe or an intent needs the same login as a tap on tab 3.
                if (!tabCheckListener.onTabSelectionCheck(3)) {
                    // Re-applies the last accepted tab to the bar and returns before 3 can be
                    // stored in currentIndex.
                    setCurrentTab(currentIndex);
                    return;
                }
                binding.bottomBar.setCurrentTab(3);
                currentIndex = 3;
                break;
        }
        updateTabStates();
    }

    @Override
    protected Class<UserModel> VMClass() {
        return UserModel.class;
    }

    @Override
    public void initView() {
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // initView from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.accountButton.setOnClickListener((v) -> {
            onAccountClick(v);
        });

        // The list order fixes each page index: 0 HomeFragment2, 1 HomeFragment, 2
        // AccountFragment, 3 MineFragment. onReceiveMsg casts index 0, and the login gate applies
        // to index 3.
        fragments = new ArrayList();
        fragments.add(new HomeFragment2());
        fragments.add(new HomeFragment());
        fragments.add(new AccountFragment());
        fragments.add(new MineFragment());
        pagerAdapter = new MainActivity.MainPagerAdapter(fragments, getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 4 reaches every other page of the four, so the pager keeps all page views
        // attached while swiping.
        binding.viewPager.setOffscreenPageLimit(4);
        // Runs before setupListeners attaches anything, so this initial selection reaches neither
        // tabCheckListener nor tabSelectionListener.
        binding.bottomBar.setCurrentTab(0);

        currentIndex = 0;
        updateTabStates();
        setupListeners();
    }

    @Override
    public void initData() {

    }

    @Override
    protected ActivityMainBinding bindingView() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    public class MainPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList();

        /**
         * Keeps its own empty list when given null, so getCount returns 0. Otherwise it stores the
         * caller's list itself, not a copy.
         */
        public MainPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            if (fragments != null) {
                this.fragments = fragments;
            }

        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    public void setupListeners() {
        binding.bottomBar.setTabSelectionListener(tabSelectionListener);
        binding.bottomBar.setTabSelectionCheckListener(tabCheckListener);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. Only a message equal to "login" reloads the page-0 fragment,
     * which must be the HomeFragment2 added first in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(LoginEvent event) {
        if (event.message.equals("login")) {
            ((HomeFragment2) fragments.get(0)).reloadCurrentPageNow();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without an "index" extra selects tab 0. The index is passed to setCurrentTab,
        // which updates the bar, button and tab views.
        int index = intent.getIntExtra("index", 0);
        setCurrentTab(index);
    }

}
