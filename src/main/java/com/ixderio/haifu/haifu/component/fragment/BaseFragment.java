/*
 * Gives fragments a NetBuilder whose requests are tracked in a CompositeDisposable. It also keeps
 * the attached context as an Activity.
 */
package com.ixderio.haifu.haifu.component.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.ixderio.haifu.haifu.net.NetBuilder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment基类：网络请求放进 mCompositeDisposable，销毁时取消。
 * 首页的Fragment会被再次添加，所以这里用 clear() 而不是 dispose()，之后的请求还能继续用。
 */
public class BaseFragment extends Fragment {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected NetBuilder mNetBuilder = new NetBuilder(mCompositeDisposable);

    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails if the fragment is attached to a context that is not an Activity.
        mActivity = (Activity) context;
    }

    /**
     * Returns null before the first onAttach. The field is not cleared when the fragment detaches.
     */
    public Activity getmActivity() {
        return mActivity;
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
