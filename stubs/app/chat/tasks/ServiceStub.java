// Stands in for media3 session's MediaSessionServiceImpl binder stub, under the app's name.
package app.chat.tasks;

public class ServiceStub {
}
