package billing;

/** Holds the billing service connection. */
public class ServiceHolder {
    public Object service;
}
