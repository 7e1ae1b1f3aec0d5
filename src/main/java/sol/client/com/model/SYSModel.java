/*
 * Asks the server for version info for a given version string and reports the outcome through two
 * LiveData fields, with the request on the io scheduler and the callbacks on the main thread.
 */
package sol.client.com.model;

import androidx.lifecycle.MutableLiveData;

import api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.garvinex.model.BaseViewModel;
import com.garvinex.net.BaseNetBean;
import com.garvinex.net.NetModelListener;
import com.garvinex.net.RetrofitClient;

import sol.client.com.bean.SYSDateBean;

public class SYSModel extends BaseViewModel {
    public MutableLiveData<SYSDateBean> sysDataSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> sysDataFail = new MutableLiveData<>(false);

    public void updateVersion(String version) {
        RetrofitClient.getInstance().create(ApiService.class).updateVersion(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<SYSDateBean>>() {
                    @Override
                    public void onSuccess(BaseNetBean<SYSDateBean> data) {
                        // Unlike GoodsModel.updateVersion, a null payload is passed on, so
                        // observers must handle null.
                        sysDataSuccess.setValue(data.data);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // sysDataFail only ever becomes true and is never reset, so a later
                        // success leaves it true.
                        sysDataFail.setValue(true);
                    }
                }));
    }
}
