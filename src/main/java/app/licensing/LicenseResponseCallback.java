/*
 * Handles the server's reply to a license reset request. Only a 2xx reply whose body reports
 * success clears the stored license. It then refreshes the application and moves the view model to
 * the RESET state. Every other outcome, including a transport failure, goes to resetState on the
 * provider.
 */
package app.licensing;

import app.license.ConfigProvider;
import app.license.LicenseManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppUtils;

import payment.ResetResponse;

import app.playback4.LicenseRefreshListener;
import app.playback4.LicenseViewModel;

public final class LicenseResponseCallback implements Callback<ResetResponse> {
    public final ConfigProvider checker;

    public LicenseResponseCallback(ConfigProvider checker) {
        this.checker = checker;
    }

    @Override
    public final void onResponse(Call<ResetResponse> call, Response<ResetResponse> response) {
        if (response.raw().isSuccessful() && response.body() != null) {
            if (response.body().success) {
                ((LicenseManager) checker.value).clearLicense();
                LicenseViewModel viewModel = ((LicenseRefreshListener) checker.source).owner;
                // Loading is cleared before the state becomes RESET, so an observer of the state
                // already sees loading as false.
                viewModel.loadingLiveData.setValue(Boolean.FALSE);
                AppUtils.refresh(viewModel.getApplication());
                viewModel.stateLiveData.setValue(LicenseViewModel.LicenseState.RESET);
            } else {
                checker.resetState();
            }
        } else {
            checker.resetState();
        }
    }

    @Override
    public final void onFailure(Call<ResetResponse> call, Throwable t) {
        checker.resetState();
    }
}
