/*
 * Packs an error-only result for one of four screens into RoutedResult: each constructor passes
 * the screen, the caller's kind, a null response and the error, then that screen's own values as
 * extras in their given order.
 */
package org.telegram.ui;

import app.callbacks.RoutedResult;
import app.multiplex.MultiplexHandler;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

/** A request's error (null: success) for the screen that sent it: 0 owner transfer, 15 code, 22 e-mail, 26 privacy. */
public class ErrorResultRunnable extends RoutedResult {

    public ErrorResultRunnable(CreatorTransferHelper helper, TLRPC.TL_error error, TLRPC.InputCheckPasswordSRP password, TwoStepVerificationActivity passwordScreen, TLRPC.TL_channels_editCreator request, int kind) {
        // The response is always null here, so a null error is the only sign of success.
        super(helper, kind, null, error, password, passwordScreen, request);
    }

    public ErrorResultRunnable(CodeConfirmScreen screen, TLRPC.TL_error error, String current, String next, String code, int kind) {
        super(screen, kind, null, error, current, next, code);
    }

    public ErrorResultRunnable(EmailVerifyScreen screen, TLRPC.TL_error error, EmailVerifyView view, MultiplexHandler handler, TL_account.verifyEmail request, int kind) {
        super(screen, kind, null, error, view, handler, request);
    }

    public ErrorResultRunnable(PrivacyControlActivity screen, TLRPC.TL_error error, boolean[] saving, TLRPC.GlobalPrivacySettings settings, TL_account.setGlobalPrivacySettings request, int kind) {
        super(screen, kind, null, error, saving, settings, request);
    }
}
