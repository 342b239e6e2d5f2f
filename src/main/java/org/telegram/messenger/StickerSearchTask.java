/*
 * One class backs three unrelated callbacks. Its four Object fields are cast on use according to
 * which method runs. execute treats owner as an OwnAdManager and posts JSON. onSearchResults
 * treats the fields as a MediaDataController, query, page and callback, and sends a sticker
 * search. run treats them as a ShareIntentHandler, URI, item list and result callback. Each method
 * therefore works only on an instance built with values of the types it casts to.
 */
package org.telegram.messenger;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class StickerSearchTask implements RequestTask, ResultListener, TimeCallback {

   public final Object owner;
   public final Object query;
   public final Object cursor;
   public final Object callback;

   public StickerSearchTask(MessagesHost owner, Object query, Object cursor, Object callback) {
      this.owner = owner;
      this.query = query;
      this.cursor = cursor;
      this.callback = callback;
   }

   public StickerSearchTask(OwnAdManager owner, String query, JSONObject json, String method) {
      this.owner = owner;
      this.query = query;
      this.callback = json;
      // The JSON body is stored in callback and the method string in cursor, which is where
      // execute reads them back.
      this.cursor = method;
   }

   @Override
   public Object execute(SearchSession session) throws IOException {
      OwnAdManager manager = (OwnAdManager) owner;
      // The path held in query is joined onto a fixed base address before posting, with 32768 as
      // the last argument.
      return manager.postJson(session, debug.DebugLog.join("https://api.ads.example", (String) query), (JSONObject) callback, (String) cursor, 32768);
   }

   @Override
   public void onSearchResults(String language, ArrayList results) {
      MediaDataController controller = (MediaDataController) owner;
      StickerSearchQuery searchQuery = (StickerSearchQuery) query;
      StickerSearchPage page = (StickerSearchPage) cursor;
      ResultCallback3 resultCallback = (ResultCallback3) callback;
      HashMap requests = controller.stickerSearchRequests;
      // A query missing from stickerSearchRequests is no longer pending, so no request is sent.
      if (!requests.containsKey(searchQuery)) {
         return;
      }

      StringBuilder emoticons = new StringBuilder();
      int size = results.size();

      for(int i = 0; i < size; ++i) {
         EmojiKeyword keyword = (EmojiKeyword)results.get(i);
         // Keywords whose emoji is empty or starts with "animated_" are skipped; the others are
         // concatenated, e.g. emoji A and B give "AB".
         if (!TextUtils.isEmpty(keyword.emoji) && !keyword.emoji.startsWith("animated_")) {
            emoticons.append(keyword.emoji);
         }
      }

      TLRPC.TL_messages_searchStickers request = new TLRPC.TL_messages_searchStickers();
      boolean emojis = searchQuery.emojis;
      String langCode = searchQuery.langCode;
      request.emojis = emojis;
      if (!TextUtils.isEmpty(langCode)) {
         request.lang_code.add(langCode);
      }

      request.emoticon = emoticons.toString();
      request.q = searchQuery.query;
      request.limit = 100;
      int offset;
      if (page != null) {
         // A null page means the first page, at offset 0; results come back in pages of at most
         // 100.
         offset = page.offset;
      } else {
         offset = 0;
      }

      request.offset = offset;
      ConnectionsManager connectionsManager = controller.getConnectionsManager();
      int requestId = connectionsManager.sendRequestTyped(request, new app.tl.ResponseParser(1), new StickerSearchResponseHandler(controller, searchQuery, page, resultCallback, 1));
      // The new request id replaces the entry for this query, so it stays marked as pending until
      // the response handler acts.
      requests.put(searchQuery, requestId);
   }

   @Override
   public void run(long dialogId) {
      ShareIntentHandler handler = (ShareIntentHandler) owner;
      Uri uri = (Uri) query;
      ArrayList items = (ArrayList) cursor;
      org.telegram.ui.DialogResultCallback resultCallback = (org.telegram.ui.DialogResultCallback) callback;
      // A non-zero id is negated before sharing, e.g. 42 becomes -42; 0 skips sharing and reports
      // 0 to the callback.
      if (dialogId != 0L) {
         handler.shareToDialog(-dialogId, uri, items, resultCallback);
      } else {
         resultCallback.run(0L);
      }
   }
}
