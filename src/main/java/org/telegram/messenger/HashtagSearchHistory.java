/*
 * Keeps a per-account list of recent hashtag and cashtag queries in SharedPreferences, and runs
 * paged searches for three search types, each with its own PagedResults state. getInstance lazily
 * creates one instance per account under a per-account lock. search first resolves an optional
 * @username suffix. It then sends a global message search, a search within one peer or a channel
 * post search, and MessageListDelegate receives the response.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import registry.SlotFactory;
import text.Strings;

public final class HashtagSearchHistory{

    /**
     * Read without a lock in getInstance, so it is volatile to make a newly stored instance
     * visible to other threads.
     */
    public static volatile SlotRegistry<HashtagSearchHistory> instances=new SlotRegistry<>(null);
    public static final SlotRegistry<Object> instanceLocks=new SlotRegistry<>(new SlotFactory(3));
    static{
        // One lock object is created up front for each account index below MAX_ACCOUNT_COUNT, so
        // getInstance always has something to synchronize on.
        for(int i=0;i<AccountRegistry.MAX_ACCOUNT_COUNT;i++){
            instanceLocks.put(i, new Object());
        }
    }

    public final SharedPreferences preferences;
    public final ArrayList<String> history=new ArrayList<>();
    public final PagedResults
            globalSearchState,
            messageSearchState,
            hashtagPostsState;
    public final int accountId;

    public HashtagSearchHistory(int account){
        accountId=account;
        globalSearchState=new PagedResults(account);
        messageSearchState=new PagedResults(account);
        hashtagPostsState=new PagedResults(account);
        preferences=ApplicationLoader.applicationContext.getSharedPreferences("hashtag_search_history"+account, Context.MODE_PRIVATE);

        // Rebuilds the list from the "count" key and the "e_" keys. An entry without a leading #
        // or $ gets # added, so "news" becomes "#news".
        int count=preferences.getInt("count", 0);
        history.clear();
        history.ensureCapacity(count);
        for(int i=0;i<count;i++){
            String tag=preferences.getString("e_"+i, "");
            history.add((tag.startsWith("#")||tag.startsWith("$"))?tag:("#"+tag));
        }
    }

    public static HashtagSearchHistory getInstance(int account){
        HashtagSearchHistory instance=instances.get(account);
        if(instance==null){
            synchronized(instanceLocks.get(account)){
                // The second lookup inside the lock stops two racing threads from each creating an
                // instance.
                instance=instances.get(account);
                if(instance==null){
                    instances.put(account, instance=new HashtagSearchHistory(account));
                }
            }
        }
        return instance;
    }

    /**
     * Type 1 is global search, 2 is message search and 3 is hashtag posts. Any other value throws.
     */
    public PagedResults getState(int type){
        return switch(type){
            case 1 -> globalSearchState;
            case 2 -> messageSearchState;
            case 3 -> hashtagPostsState;
            default -> throw new RuntimeException("Unknown search type");
        };
    }

    public void addToHistory(String hashtag){
        // Only tags starting with # or $ are recorded.
        if(!hashtag.startsWith("#")&&!hashtag.startsWith("$")){
            return;
        }
        int location=history.indexOf(hashtag);
        if(location!=-1){
            // A tag already at the front leaves the list unchanged and skips the save. A tag found
            // elsewhere is moved to the front.
            if(location==0){
                return;
            }
            history.remove(location);
        }
        history.add(0, hashtag);
        // Keeps at most 99 entries: adding to a list of 99 makes 100, which is trimmed back to 99.
        if(history.size()>=100){
            history.subList(99, history.size()).clear();
        }
        saveHistory();
    }

    public void saveHistory(){
        SharedPreferences.Editor editor=preferences.edit();
        // Clearing first removes entries left over from a longer earlier list.
        editor.clear();
        editor.putInt("count", history.size());

        for(int i=0;i<history.size();i++){
            editor.putString(Strings.indexedKey(i, "e_"), history.get(i));
        }

        editor.apply();
    }

    /**
     * @param token query to search for; null continues with the query held in the paging state
     */
    public void search(int classGuid, int searchType, int direction, String token){
        PagedResults state=getState(searchType);
        // With no new token and no stored query, there is nothing to continue.
        if(state.nextToken==null&&token==null){
            return;
        }
        if(token!=null&&token.isEmpty()){
            return;
        }
        if(token==null){
            token=state.nextToken;
        }else{
            // A different query resets paging. The same query while a page is still loading is
            // dropped, so duplicate page requests are not sent.
            if(!TextUtils.equals(token, state.nextToken)){
                state.reset();
            }else if(state.loading){
                return;
            }
        }
        state.nextToken=token;

        String inQuery, username;
        // Splits at the first '@': "#news@channel" gives query "#news" and username "channel".
        int usernameSeparatorIndex=token.indexOf('@');
        if(usernameSeparatorIndex>=0){
            username=token.substring(usernameSeparatorIndex+1);
            inQuery=token.substring(0, usernameSeparatorIndex);
        }else{
            inQuery=token;
            username=null;
        }
        // Marked as loading before username resolution, so a repeat call with the same token
        // returns early during it.
        state.loading=true;

        TLObject user=null;
        if(!TextUtils.isEmpty(username)){
            user=MessagesController.getInstance(accountId).resolveUsername(username);
            // The username is not known locally, so the search controller resolves it.
            // GlobalSearchResolveCallback receives everything needed to resume the search, and the
            // cancel handle is kept in both the state and the array.
            if(user==null){
                Runnable[] cancelSearch=new Runnable[1];
                cancelSearch[0]=state.cancelCallback=MessagesController.getInstance(accountId).getSearchController().search(username, null, new GlobalSearchResolveCallback(this, state, token, username, cancelSearch, classGuid, searchType, direction));
                return;
            }
        }

        TLObject request;
        // Type 1 sends the full token to global search. Later pages continue from the stored
        // offset, loadedCount and peer.
        if(searchType==1){
            TLRPC.TL_messages_searchGlobal r=new TLRPC.TL_messages_searchGlobal();
            r.q=token;
            r.filter=new TLRPC.TL_inputMessagesFilterEmpty();
            r.limit=21;
            r.offset_peer=new TLRPC.TL_inputPeerEmpty();
            if(state.peer!=null){
                r.offset_rate=state.offset;
                r.offset_id=state.loadedCount;
                r.offset_peer=MessagesController.getInstance(accountId).getInputPeer(state.peer);
            }
            request=r;
        }else{
            // Other types with a resolved user search that peer for the text before '@'. Without a
            // user they search channel posts by the whole token as a hashtag, with flag bit 0 set.
            if(user!=null){
                TLRPC.TL_messages_search r=new TLRPC.TL_messages_search();
                r.filter=new TLRPC.TL_inputMessagesFilterEmpty();
                r.peer=MessagesController.toInputPeer(user);
                r.q=inQuery;
                r.limit=21;
                if(state.loadedCount!=0){
                    r.offset_id=state.loadedCount;
                }
                request=r;
            }else{
                TLRPC.TL_channels_searchPosts r=new TLRPC.TL_channels_searchPosts();
                r.flags|=1;
                r.hashtag=token;
                r.limit=21;
                r.offset_peer=new TLRPC.TL_inputPeerEmpty();
                if(state.peer!=null){
                    r.offset_rate=state.offset;
                    r.offset_id=state.loadedCount;
                    r.offset_peer=MessagesController.getInstance(accountId).getInputPeer(state.peer);
                }
                request=r;
            }
        }

        // The array lets MessageListDelegate see the request id, which is only known after
        // sendRequest returns. The id is also saved in state.requestId.
        final int[] reqId=new int[1];
        reqId[0]=state.requestId=ConnectionsManager.getInstance(accountId).sendRequest(request, new MessageListDelegate(
                this,
                searchType,
                token,
                reqId,
                state,
                classGuid,
                direction
        ));
    }

}
