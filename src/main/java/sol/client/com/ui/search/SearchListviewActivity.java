/*
 * Shows a list of referees loaded through the view model, filters it as the user types, and
 * returns the tapped person's id and name to the caller. Results from refereeListSuccess are
 * copied into two sorted lists: peopleList keeps the full set, and peopleSearchList is what the
 * adapter shows and is rebuilt on each query. indexList holds index letters and is handed to
 * peopleListView.init together with the side bar, search field and index layout. Start it through
 * toActivity so the chosen person comes back as an activity result.
 */
package sol.client.com.ui.search;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivitySearchListviewBinding;

import app.util.KeyboardUtil;

import sol.client.com.bean.WiseManBean;
import sol.client.com.model.DouYinModel;
import sol.client.com.ui.activity.AccountAuthActivity;

public class SearchListviewActivity extends BaseHeaderActivity<ActivitySearchListviewBinding, DouYinModel> implements PeopleAdapter.OnImageClickListener {

    PeopleAdapter peopleAdapter;
    List<WiseManBean> peopleList = new ArrayList<>();
    List<WiseManBean> peopleSearchList = new ArrayList<>();
    List<String> indexList = new ArrayList<>();
    ClipboardManager clipboardManager;
    /**
     * Builds one index letter per person, in list order, so indexList lines up with the list
     * passed in. For example, "Alice" gives "A", and a name starting with a Chinese character
     * gives that character's pinyin initial. Clearing first stops letters from an earlier call
     * from piling up.
     */
    private void initDataIndex(List<WiseManBean>peopleList) {
        indexList.clear(); //注意这里要清除原来的数据
        for (int i = 0; i < peopleList.size(); i++) {
            //获取每个名字的首字母
            String name=peopleList.get(i).name;
            if (PinyinUtils.checkFirstIsEnglish(peopleList.get(i).name)) {
                indexList.add(name.substring(0,1).toUpperCase());
            } else {
                indexList.add(PinyinUtils.getFirstLetter(name.toCharArray()[0]));
            }
        }
        binding.peopleListView.init(binding.sideIndexBar,binding.searchEditText,binding.indexLayout,indexList);
    }

    /**
     * The caller receives request code 1000 and, on a tap, RESULT_OK with the "id" and "name"
     * extras set in onPeopleClick.
     */
    public static void toActivity(Activity activity){
        Intent intent = new Intent(activity,SearchListviewActivity.class);
        activity.startActivityForResult(intent,1000);
    }

    @Override
    public void initObserve() {
        // Each result is appended to both lists as separate new beans carrying the computed
        // letter, the id and the name. Clearing peopleSearchList during a search therefore leaves
        // peopleList intact.
        viewModel.refereeListSuccess.observe(this,data->{
            if(data!=null&&data.size()>0) {
                for (WiseManBean manBean : data) {
                    peopleSearchList.add(new WiseManBean(PinyinUtils.checkFirstIsEnglish(manBean.name)?PinyinUtils.getFirstLetter(manBean.name):PinyinUtils.getFirstLetter(manBean.name.toCharArray()[0]),manBean.id,manBean.name));
                    peopleList.add(new WiseManBean(PinyinUtils.checkFirstIsEnglish(manBean.name)?PinyinUtils.getFirstLetter(manBean.name):PinyinUtils.getFirstLetter(manBean.name.toCharArray()[0]),manBean.id,manBean.name));

                }
                // Both lists are sorted before the adapter and index are built, so the index
                // letters follow the order shown on screen.
                PinyinComparatorUtils.collectionsList(peopleList);
                PinyinComparatorUtils.collectionsList(peopleSearchList);
                peopleAdapter.setPeopleList(peopleSearchList);
                peopleAdapter.setImageClickListener(this);
                binding.peopleListView.setAdapter(peopleAdapter);
                binding.indexLayout.setVisibility(View.VISIBLE);
                initDataIndex(peopleList);
                binding.peopleListView.init(binding.sideIndexBar,binding.searchEditText,binding.indexLayout,indexList);
            }
        });
    }

    @Override
    protected ActivitySearchListviewBinding bindingView() {
        return ActivitySearchListviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<DouYinModel> VMClass() {
        return DouYinModel.class;

    }

    @Override
    public void initView() {
        peopleAdapter = new PeopleAdapter(this);
        setListener();
        // At this point indexList is still empty. The letters are filled in once the observer in
        // initObserve receives data.
        binding.peopleListView.init(binding.sideIndexBar,binding.searchEditText,binding.indexLayout,indexList);
        binding.indexLayout.setVisibility(View.VISIBLE);
        // Starts the load, whose result arrives through the refereeListSuccess observer.
        viewModel.refereeList();
    }


    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("请选择推荐人").build();
    }

    @Override
    public void requestData() {

    }
    public void setListener() {
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                //拿到搜索框的输入
                String keyword = s.toString().trim().toUpperCase();
                //搜索框为空时显示完整列表和侧边栏，否则按输入过滤
                if (TextUtils.isEmpty(keyword)) {
                   binding.indexLayout.setVisibility(View.VISIBLE);
                   binding.sideIndexBar.setVisibility(View.VISIBLE);
                    // An empty field restores the full list and rebuilds the index from
                    // peopleList.
                    initDataIndex(peopleList);
                    peopleAdapter.setPeopleList(peopleList);
                    peopleAdapter.notifyDataSetChanged();
                    binding.emptyView.setVisibility(View.GONE);
                    binding.sideIndexBar.setVisibility(View.VISIBLE);
                   binding.indexLayout.setVisibility(View.VISIBLE);
                    binding.listLayout.setVisibility(View.VISIBLE);
                } else {
                    peopleSearchList.clear();
                    for ( int i = 0; i < peopleList.size(); i++) {
                        //英文输入按首字母匹配，否则按名字匹配
                        WiseManBean manBean=peopleList.get(i);
                        // With a keyword longer than one letter, the single-letter pinyin initial
                        // can never contain it. For example, "AL" only matches through startsWith,
                        // as with "Alice".
                        if (PinyinUtils.checkFirstIsEnglish(keyword)){
                            // A single letter matches names whose pinyin initial or first character
                            // equals it; longer English keywords match names that start with them.
                            if (PinyinUtils.getFirstLetter(manBean.name.toCharArray()[0]).toUpperCase().contains(keyword.toUpperCase())
                                    ||manBean.name.toUpperCase().startsWith(keyword.toUpperCase())) {
                                peopleSearchList.add(manBean);
                            }

                        } else if (manBean.name.contains(keyword)){
                            peopleSearchList.add(manBean);
                        }
                    }
                    // During a search the index holds just one letter, taken from the keyword's
                    // first character. For example, "AL" gives "A", and a Chinese keyword gives
                    // its pinyin initial.
                    indexList.clear();
                    if (PinyinUtils.checkFirstIsEnglish(keyword)) {
                        indexList.add(keyword.substring(0,1).toUpperCase());
                    } else {
                        indexList.add(PinyinUtils.getFirstLetter(keyword.toCharArray()[0]));
                    }
                    // Re-initialises the list view so the side bar shows only the single search
                    // letter.
                    binding.peopleListView.init(binding.sideIndexBar,binding.searchEditText,binding.indexLayout,indexList);
                    if (peopleSearchList != null && peopleSearchList.size()>0) {

                        //将查询的数据传送给PeopleAdapter并显示
                        peopleAdapter.setPeopleList(peopleSearchList);
                        peopleAdapter.notifyDataSetChanged();
                        // Shows the list again after an earlier query hid it behind the empty view.
                        binding.emptyView.setVisibility(View.GONE);
                        binding.sideIndexBar.setVisibility(View.VISIBLE);
                        binding.indexLayout.setVisibility(View.VISIBLE);
                        binding.listLayout.setVisibility(View.VISIBLE);

                    } else {
                        // With no matches, the adapter gets an empty list and the empty view
                        // replaces the list, side bar and index. A later non-empty result or a
                        // cleared field makes them visible again.
                        peopleAdapter.setPeopleList(new ArrayList<>());
                        peopleAdapter.notifyDataSetChanged();
                       binding.emptyView.setVisibility(View.VISIBLE);
                      binding.sideIndexBar.setVisibility(View.GONE);
                       binding.indexLayout.setVisibility(View.GONE);
                       binding.listLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onPeopleClick(WiseManBean wiseManBean, String status) {
        Intent intent = new Intent(this, AccountAuthActivity.class);
        // These extra keys are what the caller reads from the returned intent.
        intent.putExtra("id", wiseManBean.id);
        intent.putExtra("name", wiseManBean.name);
        // The result is set before finish so it reaches the calling activity's onActivityResult.
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a move or release does not trigger the check again.
        // Touching outside the search field hides the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtil.isTouchOutsideEditText(binding.searchEditText, event)) {
                KeyboardUtil.hideKeyboard(this);
            }
        }
        // The event is always passed on, so a tap that hides the keyboard still reaches the list.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
