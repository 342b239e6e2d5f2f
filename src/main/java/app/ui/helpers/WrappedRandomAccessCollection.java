/*
 * Same wrapper as WrappedCollection but tagged RandomAccess. ViewIterator picks it when the value
 * list supports RandomAccess.
 */
package app.ui.helpers;

import java.util.List;
import java.util.RandomAccess;

public final class WrappedRandomAccessCollection extends WrappedCollection implements RandomAccess {
  public WrappedRandomAccessCollection(
      MultimapBaseImpl multimapBaseImpl,
      Object key,
      List delegate,
      WrappedCollection ancestor) {
    super(multimapBaseImpl, key, delegate, ancestor);
  }
}
