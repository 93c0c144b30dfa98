/*
 * Activity that sends a fixed demo request through a presenter and shows the returned name in a
 * toast. onCreate sets the layout, creates the presenter and attaches this activity as its view,
 * finds the button, and then wires its click listener. The order matters: the listener calls the
 * presenter, and the button lookup needs the layout.
 */
package com.elsavia.film.app;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.elsavia.film.R;
import com.elsavia.film.entity.request.DemoRequest;
import com.elsavia.film.entity.response.DemoResponse;
import com.elsavia.film.ui.base.BaseActivity;

import lib.film.core.mvp.DemoPresenter;
import lib.film.core.mvp.DemoView;
import lib.film.core.mvp.PresenterFactory;

/**
 * Description	:Demo降到Activity
 */

public class DemoActivity extends BaseActivity implements DemoView {
    public Button requestButton;
    public DemoPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        // The presenter must exist before setListener runs, because each click calls
        // presenter.requestDemo.
        initPresenter();
        init();
        setListener();
    }

    public final void initPresenter() {
        presenter = PresenterFactory.newPresenter();
        presenter.attachView(this);
    }

    public final void init() {
        // findViewById only finds the button after setContentView; if it were called earlier,
        // requestButton would be null and setListener would fail.
        requestButton = (Button) findViewById(R.id.btn_test);
    }

    private void setListener() {
        requestButton.setOnClickListener(view -> {
            sendDemoRequest();
        });
    }

    public final void sendDemoRequest() {
        // Each click sends a new request that always carries the same name.
        DemoRequest request = new DemoRequest("zhangsan");
        presenter.requestDemo(request);
    }

    @Override
    public void showDemo(DemoResponse responseBody) {
        // Called through the DemoView interface; the toast shows only the name from the response.
        Toast.makeText(contextRef.get(), responseBody.getName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLog(String s) {
        String message = "showLog: " + s;
    }
}
