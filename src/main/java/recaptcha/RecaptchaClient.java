package recaptcha;

import android.os.IInterface;

import remote.RemoteClient;

/** The reCAPTCHA client; service is its bound proxy. */
public class RecaptchaClient implements RemoteClient {
    public ServiceProxy service;

    @Override
    public IInterface getService() {
        return service;
    }
}
