/*
 * Fetches the account screen's data through HttpSource and pushes the results into
 * MineAccountView. Both list loads request 20 items per page and work out from the response total
 * whether more pages exist. Both end with view.hideLoading through doFinally, which the activity
 * relies on to roll back a failed load-more. checkMicrophoneEquity decides only whether the
 * card-type selector is shown, and every subscription is registered with addDisposable.
 */
package com.elsavia.film.ui.business.account.main;

import common.film.app.core.rx.RxErrorHandler;
import common.film.app.ui.business.account.main.MineAccountPresenter;
import common.film.app.ui.business.account.main.MineAccountView;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.HttpSource;
import com.elsavia.film.data.response.BaseResponse;
import com.elsavia.film.data.response.UserDurationCardResp;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;

import d.a.a.a.b.b_2;

/**
 * 我的账号presenter实现类
 */
public class MineAccountPresenterImpl extends BasePresenterImpl<MineAccountView> implements MineAccountPresenter {
	/**
	 * 接口数据
	 */
	public final HttpSource httpSource = HttpSource.getInstance();

	/**
	 * 加载时长卡
	 *
	 * @param pageNum 分页
	 */
	@Override
	public void loadTimeCards(int pageNum) {
		// The page size 20 must match the 20 in onTimeCards. doFinally runs after the success or
		// error callback, which lets showTimeCards clear the activity's pending flag before
		// hideLoading checks it.
		addDisposable(httpSource.queryTimeCardList(pageNum, 20, true)
				.observeOn(b_2.b())
				.doFinally(this::hideTimeCardLoading)
				.subscribe(resp -> onTimeCards(pageNum, resp), RxErrorHandler.ERROR_HANDLER));
	}

	/**
	 * 处理接口返回的时长卡数据
	 *
	 * @param pageNum 分页
	 * @param resp    UserDurationCardResp
	 * @throws Throwable Throwable
	 */
	private void onTimeCards(int pageNum, UserDurationCardResp resp) throws Throwable {
		// More pages exist while the total exceeds the items covered so far: a total of 45 gives
		// true on page 2 (45 > 40) and false on page 3 (45 > 60).
		boolean isHasMore = resp.getTotal() > pageNum * 20;
		view.showTimeCards(resp.getList(), isHasMore);
	}

	/**
	 * 隐藏加载
	 *
	 * @throws Throwable Throwable
	 */
	private void hideTimeCardLoading() throws Throwable {
		view.hideLoading();
	}

	/**
	 * 确认是否有麦克风权益
	 */
	@Override
	public void checkMicrophoneEquity() {
		addDisposable(httpSource.queryHasMicrophoneEquity()
				.observeOn(b_2.b())
				.subscribe(this::handleCardResponse, RxErrorHandler.ERROR_HANDLER));
	}

	/**
	 * 加载麦克风权益
	 *
	 * @param pageNum 页面数
	 */
	@Override
	public void loadEquityCards(int pageNum) {
		// Paged the same way as loadTimeCards, with the same page size of 20 that
		// onMicrophoneCards uses.
		addDisposable(httpSource.queryMicrophoneEquityCardList(pageNum, 20, true)
				.observeOn(b_2.b())
				.doFinally(this::hideMicrophoneLoading)
				.subscribe(resp -> onMicrophoneCards(pageNum, resp), RxErrorHandler.ERROR_HANDLER));
	}

	/**
	 * 隐藏加载
	 *
	 * @throws Throwable Throwable
	 */
	private void hideMicrophoneLoading() throws Throwable {
		view.hideLoading();
	}

	/**
	 * 处理接口返回的麦克风权益卡数据
	 *
	 * @param pageNum 分页
	 * @param resp    UserMicrophoneEquityCardResp
	 * @throws Throwable Throwable
	 */
	private void onMicrophoneCards(int pageNum, UserMicrophoneEquityCardResp resp) throws Throwable {
		boolean isHasMore = resp.getTotal() > pageNum * 20;
		view.showEquityCards(resp.getList(), isHasMore);
	}

	/**
	 * 处理是否有麦克风权益的返回数据
	 *
	 * @param response BaseResponse
	 */
	private void handleCardResponse(BaseResponse<Boolean> response) throws Throwable {
		if (response.isSuccess()) {
			// A biz value that is null or false hides the selector.
			view.setTypeVisible(Boolean.TRUE == response.getBiz());
		} else if (response.isLoginFailure()) {
			view.onLoginFailure();
		} else {
			// Any other failure is thrown into the RxJava chain instead of changing the view.
			throw response.generateErrorException();
		}
	}
}
