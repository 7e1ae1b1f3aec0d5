/*
 * Requests a list of AnswerBean from ApiService on an IO thread and publishes it on the main
 * thread through userQuestionsSuccess. BaseSubscriber sorts the response by code and calls this
 * listener's onSuccess or onFail.
 */
package sol.client.com.model;

import androidx.lifecycle.MutableLiveData;

import com.garvinex.model.BaseViewModel;
import com.garvinex.net.BaseNetBean;
import com.garvinex.net.NetModelListener;
import com.garvinex.net.RetrofitClient;

import java.util.List;

import app.ui.ToastUtils;

import sol.client.com.bean.AnswerBean;

import api.ApiService;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AnswerModel extends BaseViewModel {

    /**
     * Starts empty. Each successful call replaces the value, and as LiveData it hands the latest
     * list to an observer that starts watching later.
     */
    public MutableLiveData<List<AnswerBean>> userQuestionsSuccess = new MutableLiveData<>();

    public void getUserQuestions() {
        // BaseSubscriber is built without an Activity, so this request shows no loading dialog.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .getUserQuestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean<List<AnswerBean>>>() {
                    @Override
                    public void onSuccess(BaseNetBean<List<AnswerBean>> data) {
                        // Can publish null when the response has no data field. A failure shows its
                        // message; observers get no call.
                        userQuestionsSuccess.setValue(data.data);
                    }

                    @Override
                    public void onFail(String errorCode, String erroeMsg) {
                        ToastUtils.showToast(erroeMsg);
                    }
                }));
    }


}
