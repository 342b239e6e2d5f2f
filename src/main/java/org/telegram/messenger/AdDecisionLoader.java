/*
 * Fetches an ad decision with its creative, and also serves as a language callback for a chat cell
 * and a click handler for a chip: three constructors fill the same six Object fields with
 * different types, and each callback casts them back, so only the callback that matches the
 * constructor used may run. execute picks the legacy or native protocol and loads a trust
 * snapshot. It installs a native display policy if none is present, builds and validates the
 * request, and checks the reply against the snapshot. It then loads the manifest through a small
 * cache and the image, rechecks authorization under the protocol's lock and returns an
 * ImageRequest.
 */
package org.telegram.messenger;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import chats.ChatContext;
import ads.CreativeImage;
import app.messaging.MessageHolder;
import policy.DeliveryPolicy;
import helpers.SendPolicy;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.AnimatedChip;
import org.telegram.ui.Components.ChatHelper;
import org.telegram.ui.Components.ChipBinding;
import org.telegram.ui.Components.ChipState;

public final class AdDecisionLoader implements RequestTask, LanguageCallback, org.telegram.ui.Components.ChipClickListener {

    /**
     * What this holds depends on the constructor: the OwnAdManager for execute, the ChatContext
     * for onChipClick, and the ChatActivityView for onLanguageChosen.
     */
    public final Object owner;
    /**
     * Holds the placement id for execute, the AnimatedChip for onChipClick and the message id for
     * onLanguageChosen.
     */
    public final Object placement;
    /**
     * In the ad constructor this receives the parameter named dialogId, which execute sends as
     * appVersionCode; the chip constructor stores chatDialogId here.
     */
    public final long appVersionCode;
    /**
     * Holds the request language string for execute, the ChipBinding for onChipClick and the
     * CellView for onLanguageChosen.
     */
    public final Object language;
    /**
     * Receives requestType in the ad constructor, which execute uses as the chat key for
     * exclusions, and userDialogId in the chip constructor.
     */
    public final long dialogId;
    /**
     * Holds the AdSlot for execute, the ChipState for onChipClick and the text for
     * onLanguageChosen.
     */
    public final Object payload;

    @Override
    public void onLanguageChosen(String languageCode) {
        ChatActivityView holder = (ChatActivityView) owner;
        org.telegram.ui.Cells.CellView cell = (org.telegram.ui.Cells.CellView) language;
        String messageId = (String) placement;
        CharSequence text = (CharSequence) payload;
        // A cell that no longer matches this message id and pair of longs is left untouched.
        if (!holder.matchesCell(cell, messageId, appVersionCode, dialogId)) return;
        String localeLanguage = org.telegram.messenger.LocaleController.getInstance().javaLocale.getLanguage();
        // && binds tighter than ||, so the cell becomes unclickable when no language was found,
        // when it equals the locale's language and is not "und", or when it is restricted.
        // Example: locale "en" with detected "en" disables the cell, while detected "de" installs
        // a handler unless "de" is restricted.
        if (languageCode == null
                || languageCode.equals(localeLanguage)
                && !"und".equals(languageCode)
                || org.telegram.ui.LanguageSupport.restrictedLanguages().contains(languageCode)) {
            cell.setClickable(false);
        } else {
            // The handler receives both the detected and the locale language, plus the original
            // text.
            cell.setOnClickListener(new org.telegram.ui.CellClickHandler(
                holder,
                cell,
                messageId,
                appVersionCode,
                dialogId,
                languageCode,
                localeLanguage,
                text
            ));
        }
    }

    /**
     * Chip constructor: stores chatDialogId in appVersionCode and userDialogId in dialogId so that
     * onChipClick can compare them.
     */
    public AdDecisionLoader(ChatContext chatController,
                            long chatDialogId,
                            long userDialogId,
                            AnimatedChip menuList,
                            ChipBinding controls,
                            ChipState voiceInputEnabled) {
        this.owner = chatController;
        this.appVersionCode = chatDialogId;
        this.dialogId = userDialogId;
        this.placement = menuList;
        this.language = controls;
        this.payload = voiceInputEnabled;
    }

    @Override
    public void onChipClick(AnimatedChip chip, int index) {
        // Passes 1 when the two stored dialog ids are equal and 0 otherwise, e.g. 42 and 42 give
        // 1; the null and the two zero arguments are fixed.
        ChatHelper.bindChip(
            (ChatContext) owner,
            null,
            0L,
            0L,
            appVersionCode == dialogId ? 1 : 0,
            (AnimatedChip) placement,
            (ChipBinding) language,
            (ChipState) payload
        );
    }

    /**
     * Ad constructor for use with execute; the casts there expect exactly these types in these
     * slots.
     */
    public AdDecisionLoader(OwnAdManager networkClient,
                            String placementId,
                            long dialogId,
                            String payloadResolver,
                            long requestType,
                            AdSlot dialog) {
        this.owner = networkClient;
        this.placement = placementId;
        this.appVersionCode = dialogId;
        this.language = payloadResolver;
        this.dialogId = requestType;
        this.payload = dialog;
    }

    public AdDecisionLoader(ChatActivityView holder,
                            org.telegram.ui.Cells.CellView cell,
                            String messageId,
                            long appVersionCode,
                            long dialogId,
                            CharSequence text) {
        this.owner = holder;
        this.language = cell;
        this.placement = messageId;
        this.appVersionCode = appVersionCode;
        this.dialogId = dialogId;
        this.payload = text;
    }

    /**
     * Returns null when no decision is parsed; the checks below throw IOException when the
     * transport, catalog or authorization changes, and IllegalStateException while display history
     * is warming.
     */
    @Override
    public Object execute(SearchSession scope) throws IOException, InterruptedException, JSONException {
        OwnAdManager network = (OwnAdManager) owner;
        String currentPlacement = (String) placement;
        long requestSlot = appVersionCode;
        String language = (String) this.language;
        long chat = dialogId;
        AdSlot dialog = (AdSlot) payload;
        network.ensureOutbox();
        if (network.serviceStarted) throw new IOException("Display policy transport unavailable");
        // nativeProtocol is fixed here and selects the catalog, lock, trust store and cache key
        // prefix for the rest of the call; later checks compare it with serviceStarted to catch a
        // switch during the request.
        boolean nativeProtocol = network.serviceStarted;
        // When legacy mode has scoped capabilities, requestDecision handles the whole request and
        // none of the steps below run.
        if (!nativeProtocol && network.loadScopedCapabilities(scope)) {
            return network.requestDecision(scope, currentPlacement, requestSlot, language, chat, dialog);
        }
        // The returned scope is compared by identity with the manager's current catalog before
        // content is parsed and again before returning, so a catalog replaced mid-request aborts
        // it.
        AdvertisementScope legacySnapshot = nativeProtocol ? network.refreshNativeTrust(scope) : network.refreshTrust(scope);
        // Refuses the result if serviceStarted changed while the trust snapshot was being
        // refreshed.
        if (nativeProtocol != network.serviceStarted) throw new IOException("Advertisement profile changed");
        DeliveryPolicy snapshot = network.displayScope();
        // Only native mode without an installed display policy downloads one; the response is
        // capped at 270,336 bytes and parsed with the same limit.
        if (snapshot == null && nativeProtocol) {
            byte[] response = network.fetch(scope, "https://api.ads.example/ads/v2/display-policy",
                    org.telegram.messenger.PolicyWire.encodeCapabilities(), null, 270_336);
            CallbackAdapter decoder = new CallbackAdapter(0);
            java.util.Map<String, Object> outer = org.telegram.messenger.PolicyWire.requireMap(
                    org.telegram.messenger.ExportStates.parseJson(
                            270_336,
                            64,
                            response
                    )
            );
            org.telegram.messenger.PolicyWire.requireKeys(
                    "schemaVersion profile catalogBase64 delegationBase64 policyBase64",
                    outer
            );
            // requireLongInRange with bounds 1 to 1 accepts only schemaVersion 1, and the profile
            // must be "native-v1".
            org.telegram.messenger.PolicyWire.require(
                    org.telegram.messenger.PolicyWire.requireLongInRange(
                            outer.get("schemaVersion"),
                            1L,
                            1L
                    ) == 1L
                            && "native-v1".equals(outer.get("profile"))
            );
            // The three base64 fields share one decoder and are bundled unchanged into the policy
            // envelope.
            byte[] catalogBytes = org.telegram.messenger.PolicyWire.decodeBase64(
                    outer.get("catalogBase64"),
                    decoder
            );
            byte[] delegationBytes = org.telegram.messenger.PolicyWire.decodeBase64(
                    outer.get("delegationBase64"),
                    decoder
            );
            byte[] policyBytes = org.telegram.messenger.PolicyWire.decodeBase64(
                    outer.get("policyBase64"),
                    decoder
            );
            MessageHolder policyEnvelope = new MessageHolder(
                    catalogBytes,
                    delegationBytes,
                    policyBytes,
                    24
            );
            // The catalog is parsed against a trust anchor built from the manager's root key and
            // the trusted clock, passing the snapshot's record.
            AdvertisementScope nativeCatalog = network.codec.parseCampaignScope(
                    catalogBytes,
                    new TrustAnchor(1L, network.rootKey),
                    network.trustedTimeMillis(),
                    legacySnapshot.record
            );
            // The policy is installed only for the catalog this request started with; a replaced
            // catalog, cleared catalog bytes or a different digest aborts.
            if (network.nativeCatalog != legacySnapshot
                    || network.nativeCatalogBytes == null
                    || !nativeCatalog.record.digest.equals(legacySnapshot.record.digest)) {
                throw new IOException("Native publication changed");
            }
            ScheduledQueue nativeStore = network.scheduler;
            if (nativeStore == null) throw new IOException("Native policy owner absent");
            // The scheduler task runs before the policy task, each awaited on the scope;
            // displayScope is then read again and must now be present.
            OwnAdManager.awaitPolicy(scope, new SchedulerTask(nativeStore, 1));
            OwnAdManager.awaitPolicy(scope, new PolicyTask(nativeStore, policyEnvelope));
            snapshot = network.displayScope();
            if (snapshot == null) throw new IOException("Native policy unavailable");
        }
        // A watermark restriction must be present exactly in native mode, and with a restriction
        // the "video" placement is refused. Example: native with a restriction and placement
        // "search" passes; legacy with a restriction fails.
        if (snapshot == null
                || snapshot.restriction != null != nativeProtocol
                || snapshot.restriction != null
                && "video".equals(currentPlacement)) {
            throw new IOException("Display policy unavailable");
        }
        if (snapshot.restriction != null) {
            // With a restriction, the frequency store creates its policy for the trusted time, and
            // requests are refused until isDayElapsed returns true for that time.
            AdFrequencyStore store = AdFrequencyStore.INSTANCE;
            store.getClass();
            if (snapshot.restriction != null) {
                long trusted = network.trustedTimeMillis();
                store.getOrCreatePolicy(trusted, true);
                if (!store.isDayElapsed(trusted)) {
                    throw new IllegalStateException("Display history warming");
                }
            }
        }
        // In legacy mode the body is sent as built; in native mode it is re-parsed and validated
        // key by key. The premium field is set to JSON null here.
        JSONObject body = new JSONObject();
        body.put("schemaVersion", 1);
        body.put("requestId", java.util.UUID.randomUUID().toString());
        body.put("placement", currentPlacement);
        body.put("channel", "development");
        body.put("appVersionCode", requestSlot);
        body.put("language", language);
        body.put("telegramPremium", JSONObject.NULL);
        body.put("targetingMode", "contextual");
        body.put("maxCreativeSchemaVersion", 3);
        // Exclusions come from the frequency store only when an AdSlot was given; without one the
        // list is empty.
        java.util.List<String> excluded = dialog == null
                ? java.util.Collections.emptyList()
                : AdFrequencyStore.INSTANCE.collectExclusions(chat, dialog, snapshot);
        body.put("excludedCampaignIds", new JSONArray(excluded));
        org.telegram.messenger.WatermarkPolicy envelope = null;
        org.telegram.messenger.AdDecision decision;
        if (!nativeProtocol) {
            // The legacy reply is capped at 32,768 bytes and parsed against the placement and the
            // trusted time; a null decision makes execute return null.
            byte[] legacyResponse = network.postJson(scope, "https://api.ads.example/ads/v1/decisions", body, null, 32_768);
            AdDelegate legacyCodec = network.codec;
            long legacyNow = network.trustedTimeMillis();
            legacyCodec.getClass();
            decision = AdDelegate.parseDecision(legacyResponse, currentPlacement, legacyNow, false);
        } else {
            org.telegram.messenger.WatermarkRecord record = snapshot.restriction;
            // The body is serialized to UTF-8 and parsed back with an 8,192-byte limit, so the
            // checks below see the exact map that gets sent.
            byte[] requestPayload = body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            sa.n_2 requestEncoder = org.telegram.messenger.PolicyWire.codec;
            java.util.Map<String, Object> request = org.telegram.messenger.PolicyWire.requireMap(
                    org.telegram.messenger.ExportStates.parseJson(8_192, 64, requestPayload)
            );
            // The outgoing request is validated against the same schema the server enforces.
            java.util.Set<String> requiredRequestKeys = new java.util.HashSet<String>(
                    java.util.Arrays.asList(
                            "schemaVersion requestId placement channel appVersionCode language telegramPremium targetingMode".split(" ")
                    )
            );
            // The allowed set is the required keys plus two optional ones; the two containsAll
            // calls reject both a missing key and an unexpected one.
            java.util.Set<String> allowedRequestKeys = new java.util.HashSet<String>(requiredRequestKeys);
            allowedRequestKeys.add("maxCreativeSchemaVersion");
            allowedRequestKeys.add("excludedCampaignIds");
            org.telegram.messenger.PolicyWire.require(
                    request.keySet().containsAll(requiredRequestKeys)
                            && allowedRequestKeys.containsAll(request.keySet())
            );
            org.telegram.messenger.PolicyWire.require(
                    org.telegram.messenger.PolicyWire.requireLongInRange(
                            request.get("schemaVersion"),
                            1L,
                            1L
                    ) == 1L
            );
            org.telegram.messenger.PolicyWire.requireUuid(request.get("requestId"));
            // Only bot, channel and search pass, so any other placement fails before the network
            // call.
            org.telegram.messenger.PolicyWire.require(
                    java.util.Arrays.asList("bot", "channel", "search")
                            .contains(request.get("placement"))
            );
            // targetingMode must be contextual and the premium field must read back as null.
            org.telegram.messenger.PolicyWire.require(
                    "contextual".equals(request.get("targetingMode"))
                            && request.get("telegramPremium") == null
            );
            org.telegram.messenger.PolicyWire.require(
                    java.util.Arrays.asList("development", "play", "website")
                            .contains(request.get("channel"))
            );
            // appVersionCode must lie in 1 to 0xFFFFFFFF; 0 or a negative slot fails.
            org.telegram.messenger.PolicyWire.requireLongInRange(
                    request.get("appVersionCode"),
                    1L,
                    0xFFFF_FFFFL
            );
            // The language must be two or three letters followed by optional hyphenated subtags of
            // 2 to 8 letters or digits, at most 35 characters. Example: "pt-BR" passes, while
            // "english" and "e" fail.
            org.telegram.messenger.PolicyWire.require(
                    request.get("language") instanceof String
                            && ((String) request.get("language")).length() <= 35
                            && ((String) request.get("language"))
                            .matches("[a-zA-Z]{2,3}(-[a-zA-Z0-9]{2,8})*")
            );
            if (request.containsKey("maxCreativeSchemaVersion")) {
                org.telegram.messenger.PolicyWire.requireLongInRange(
                        request.get("maxCreativeSchemaVersion"),
                        1L,
                        3L
                );
            }
            // At most 64 ids are allowed, each a UUID; HashSet.add returns false for a repeated
            // id, so duplicates fail the require.
            if (request.containsKey("excludedCampaignIds")) {
                Object values = request.get("excludedCampaignIds");
                org.telegram.messenger.PolicyWire.require(
                        values instanceof java.util.List && ((java.util.List<?>) values).size() <= 64
                );
                java.util.Set<String> unique = new java.util.HashSet<String>();
                for (Object value : (java.util.List<?>) values) {
                    org.telegram.messenger.PolicyWire.require(
                            unique.add(org.telegram.messenger.PolicyWire.requireUuid(value))
                    );
                }
            }
            byte[] delegationContext = org.telegram.messenger.AdPolicyVerifier.DELEGATION_CONTEXT;
            // A fixed capability description, parsed with a 2,048-byte limit and embedded as the
            // capabilities entry.
            String capabilitiesJson = "{\"schemaVersion\":1,\"profile\":\"native-v1\","
                    + "\"policySchema\":1,\"metricPolicyVersion\":1,"
                    + "\"supportedPlacements\":[\"bot\",\"channel\",\"search\"]}";
            java.util.Map<String, Object> capabilities = org.telegram.messenger.PolicyWire.requireMap(
                    org.telegram.messenger.ExportStates.parseJson(2_048, 64, capabilitiesJson.getBytes(java.nio.charset.StandardCharsets.UTF_8))
            );
            // The native request needs an enabled watermark record.
            org.telegram.messenger.PolicyWire.require(record != null && record.enabled);
            // The envelope carries schemaVersion, the capabilities, the policy and catalog digests
            // with the watermark, and the validated request; its encoded form must fit in 8,192
            // bytes.
            byte[] policyRequest = org.telegram.messenger.PolicyWire.encodeToBytes(org.telegram.messenger.PolicyWire.orderedMap(
                    "schemaVersion", 1L,
                    "capabilities", capabilities,
                    "policy", org.telegram.messenger.PolicyWire.orderedMap(
                            "profile", "native-v1",
                            "policyDigest", record.digest,
                            "catalogDigest", record.catalogDigest,
                            "watermark", record.toLongArray()
                    ),
                    "request", request
            ));
            org.telegram.messenger.PolicyWire.require(policyRequest.length <= 8_192);
            byte[] response = network.requestNativeDecision(scope, policyRequest, snapshot);
            AdDelegate codec = network.codec;
            org.telegram.messenger.WatermarkRecord frozenRecord = snapshot.restriction;
            long now = network.trustedTimeMillis();
            // The reply is capped at 32,768 bytes and must hold the decision and policySnapshot
            // keys; the decision is re-encoded and passed to the same parser as on the legacy
            // path.
            java.util.Map<String, Object> outer = org.telegram.messenger.PolicyWire.requireMap(
                    org.telegram.messenger.ExportStates.parseJson(32_768, 64, response)
            );
            org.telegram.messenger.PolicyWire.requireKeys("decision policySnapshot", outer);
            byte[] decisionBytes = org.telegram.messenger.PolicyWire.encodeToBytes(outer.get("decision"));
            codec.getClass();
            decision = AdDelegate.parseDecision(decisionBytes, currentPlacement, now, false);
            // With no decision the reply must carry no policy snapshot. With a decision, the
            // snapshot must echo the policy digest, catalog digest and watermarks of the record
            // read after the reply, and it is returned as the envelope.
            if (decision == null) {
                org.telegram.messenger.PolicyWire.require(outer.get("policySnapshot") == null);
            } else {
                org.telegram.messenger.WatermarkPolicy parsed =
                        org.telegram.messenger.PolicyWire.toSnapshot(outer.get("policySnapshot"));
                org.telegram.messenger.PolicyWire.require(
                        frozenRecord != null
                                && parsed.policyDigest.equals(frozenRecord.digest)
                                && parsed.catalogDigest.equals(frozenRecord.catalogDigest)
                                && Arrays.equals(parsed.watermarks, frozenRecord.toLongArray())
                );
                envelope = parsed;
            }
        }
        if (decision == null) return null;
        // The key joins the protocol, the catalog digest and the manifest URL, e.g.
        // "native:<digest>:<url>", so a cached manifest is reused only under the same protocol and
        // catalog.
        String contentKey = (nativeProtocol ? "native:" :
                "legacy:") + legacySnapshot.record.digest + ":" + decision.manifestUrl;
        byte[] creativeResponse;
        // The cache is touched only under cacheLock; a miss fetches the manifest with a
        // 65,536-byte cap.
        synchronized (network.cacheLock) {
            creativeResponse = (byte[]) network.trustScopedCache.get(contentKey);
        }
        if (creativeResponse == null) {
            creativeResponse = network.fetch(scope, decision.manifestUrl, null, null, 65_536);
        }
        final AdContent content;
        // Under the protocol's lock the catalog is checked again, the content is parsed with the
        // trust store's record for this decision, its revision is committed, and only then is the
        // manifest cached.
        synchronized (nativeProtocol
                ? network.nativeLock
                : network.trustLock) {
            if ((nativeProtocol ? network.nativeCatalog : network.trustCatalog)
                    != legacySnapshot) {
                throw new IOException("Root authorization changed");
            }
            content = network.codec.parseCampaignContent(creativeResponse, legacySnapshot, decision, network.trustedTimeMillis(),
                    requestSlot, (nativeProtocol ? network.getNativeTrustStore() : network.getTrustStore()).getRecord(legacySnapshot, decision));
            (nativeProtocol ? network.getNativeTrustStore() : network.getTrustStore()).commitAdvertisement(legacySnapshot, decision, content.revision);
            synchronized (network.cacheLock) {
                network.trustScopedCache.put(contentKey, creativeResponse);
                // Only the four most recent creatives are kept.
                while (network.trustScopedCache.size() > 4) {
                    network.trustScopedCache.remove(network.trustScopedCache.keySet().iterator().next());
                }
            }
        }
        final CreativeImage creative = content.image;
        final Bitmap image;
        if (creative != null) {
            // The image download is capped at creative.size. ensureActive then stops a
            // cancelled scope before the lock is taken.
            image = PasscodeUtils.decodeVerifiedJpeg(
                    creative,
                    network.fetch(scope, creative.url, null, null, creative.size)
            );
            scope.checkActive();
        } else {
            image = null;
        }
        // Final check under the same lock: the scope must still be active, the protocol and
        // catalog unchanged and the trust store available, otherwise the decision is discarded.
        synchronized (nativeProtocol
                ? network.nativeLock
                : network.trustLock) {
            scope.checkActive();
            if (nativeProtocol != network.serviceStarted
                    || (nativeProtocol ? network.nativeCatalog : network.trustCatalog) != legacySnapshot
                    || !(nativeProtocol ? network.getNativeTrustStore() : network.getTrustStore()).available) {
                throw new IOException("Advertisement authorization changed");
            }
            // The ImageRequest gets the trusted time and two elapsedRealtime readings taken back
            // to back.
            return new ImageRequest(
                    decision, content,
                    network.trustedTimeMillis(), SystemClock.elapsedRealtime(),
                    SystemClock.elapsedRealtime(),
                    legacySnapshot.record.digest,
                    image, snapshot,
                    envelope, null);
        }
    }
}
