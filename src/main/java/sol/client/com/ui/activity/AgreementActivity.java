/*
 * Shows one agreement as an image inside a RecyclerView, choosing the image from the "type" intent
 * extra. initView builds the adapter, fills agreementItems with a single ItemBean and hands that
 * list to the adapter. Each row then loads its item's icon into the arc_image view.
 */
package sol.client.com.ui.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.bean.ItemBean;
import com.garvinex.view.Header;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.binding.AgreementBinding;
import app.ui.ImageLoader;

import sol.client.com.R;
import sol.client.com.model.MainModel;

public class AgreementActivity extends BaseHeaderActivity<AgreementBinding, MainModel> {

    private String agreementType;
    private BaseQuickAdapter agreementAdapter;


    @Override
    protected Class VMClass() {
        return MainModel.class;
    }

    @Override
    public void initObserve() {

    }

    @Override
    public void requestData() {
    }


    @Override
    public void initView() {
        initAdapter();


        binding.agreementList.setLayoutManager(new LinearLayoutManager(this));
        agreementType = getIntent().getStringExtra("type");
        // Clearing first keeps the list at exactly one item if initView runs again.
        if (agreementItems != null) {
            agreementItems.clear();
        }
        // Type "1" selects the user agreement image; any other value, including a missing extra,
        // selects the privacy agreement image.
        if ("1".equals(agreementType)) {
            agreementItems.add(new ItemBean(R.mipmap.user_agreement));
        } else {
            agreementItems.add(new ItemBean(R.mipmap.privacy_agreement));
        }

        binding.agreementList.setAdapter(agreementAdapter);
        agreementAdapter.setNewData(agreementItems);


    }

    @Override
    public boolean isInvasion() {
        return true;
    }


    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return null;
    }


    private void initAdapter() {
        // Each row binds by loading item.itemIcon with ImageLoader, so the list shows only images
        // and no text.
        agreementAdapter = new BaseQuickAdapter<ItemBean, BaseViewHolder>(R.layout.agreement_item) {
            @Override
            protected void convert(BaseViewHolder helper, ItemBean item) {
                ImageLoader.load(AgreementActivity.this, item.itemIcon,
                        helper.<ImageView>getView(R.id.arc_image));
            }
        };
    }

    /**
     * Initialized along with the instance, so it is already non-null when initView fills it.
     */
    List<ItemBean> agreementItems = new ArrayList<>();

    @Override
    protected AgreementBinding bindingView() {
        return AgreementBinding.inflate(getLayoutInflater());
    }
}
