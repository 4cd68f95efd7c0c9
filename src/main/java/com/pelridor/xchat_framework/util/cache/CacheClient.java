/*
 * Caches objects as JSON on disk under string keys with an expiry, writing and reading on a
 * background worker and returning reads on the main thread. put wraps data in a CachePacket whose
 * CacheHeader holds key, expiry and creation time, serializes it on the caller's thread and hands
 * the JSON to DiskCache. Reads for one key wait in pendingQueues; a worker task drains the queue,
 * reads and parses the entry once, and posts one message per waiting request to mainHandler, which
 * calls the data callback and, on failure, the error callback.
 */
package com.pelridor.xchat_framework.util.cache;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelridor.xchat_framework.util.util.json.JsonConverter;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.log.ErrorLogger;
import com.pelridor.xchat_framework.util.util.worker.NamedWorker;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressLint("HandlerLeak")
public class CacheClient {

    /**
     * Background worker, handle cache request from {@link #get(String, DataCallback)}
     */
    private NamedWorker worker = new NamedWorker("CacheClient");

    /**
     * Used by put; the one-argument constructor sets 1*60*60*1000 = 3,600,000 ms, one hour.
     */
    private long defaultExpireMillis;

    /**
     * You can point a storage name other use default name as you like
     */
    private String name;
    /**
     * Built from name in the constructor; all reads and writes go through it on the worker.
     */
    private DiskCache storage;

    /**
     * Store the cache request which haven't handle, after the cache has been loaded, it will remove to callback them.
     */
    private Map<String, BlockingQueue<PendingRequest>> pendingQueues = new ConcurrentHashMap<>();

    protected CacheClient(String name) {
        this(name, 1 * 60 * 60 * 1000);
    }

    protected CacheClient(String name, long defaultExpireMillis) {
        this.defaultExpireMillis = defaultExpireMillis;
        this.name = name;
        storage = new DiskCache(name);
    }

    /**
     * Get data from cache by key, in background task.
     */
    public void get(String key, DataCallback callback) {
        // With no error callback, a failed read still calls callback with "" and the error is only
        // logged.
        getWithErrorCallback(key, callback, null);
    }

    /**
     * Get data from cache by key, in background task.
     */
    public void getWithErrorCallback(final String key, DataCallback callback, ErrorCallback errorCallback) {
        // Check params
        if (StringUtils.isEmpty(key)) {
            // An empty key returns without calling either callback.
            return;
        }

        // Define request
        synchronized (pendingQueues) {
            // Under the map's lock the request joins the key's queue or a new one; queues stay in
            // the map after draining, so later reads for the key reuse them.
            BlockingQueue<PendingRequest> queues = pendingQueues.get(key);
            if (queues == null) {
                queues = new LinkedBlockingQueue<>();
            }

            PendingRequest request = new PendingRequest();
            request.setCallback(callback);
            request.setErrorCallback(errorCallback);

            queues.add(request);
            pendingQueues.put(key, queues);
        }

        // Read cache from local storage on the background worker
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Get all requests for current key.
                BlockingQueue<PendingRequest> queues = pendingQueues.get(key);
                // Reads batch per key: if three get calls for "a" queue before the first task
                // runs, that task drains all three and the other two tasks find the queue empty
                // and stop here.
                if (queues.isEmpty()) {
                    return;
                }

                // Stays "" when the read fails, so callbacks then get "" as content together with
                // the error.
                Object content = "";
                CacheException exception = null;
                try {
                    String cacheStr = storage.get(key);

                    // Convert to cache object, if not cache, will be null;
                    CachePacket cache = JsonConverter.fromJson(cacheStr, CachePacket.class);
                    // Get cache content
                    content = cache.getContent();
                } catch (NoSuchKeyException e) {
                    // NoSuchKeyException reaches callers unchanged; any other failure, including a
                    // null packet making getContent throw, is wrapped with the key.
                    exception = e;
                    ErrorLogger.error(this, e);
                } catch (Exception e) {
                    exception = new CacheException(key, "Wrap otherwise exceptions", e);
                    ErrorLogger.error(this, exception);
                }

                // Deliver the result of every pending request to the main thread
                PendingRequest request;
                // poll removes each request as it is delivered, so a request queued before the
                // loop ends is served here and its own task then finds the queue empty.
                while ((request = queues.poll()) != null) {
                    request.setContent(content);
                    request.setError(exception);

                    // The request travels in obj and is cast back in mainHandler.
                    Message message = Message.obtain();
                    message.obj = request;
                    mainHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Use default expire time to store cache
     */
    public void put(String key, Object data) {
        putWithExpiry(key, data, defaultExpireMillis);
    }

    /**
     * Store key value cache to local storage in background
     */
    public void putWithExpiry(final String key, final Object data, final long expireMillis) {
        // check params
        if (StringUtils.isEmpty(key)) {
            return;
        }

        // Package data with cache header and time
        final CacheHeader header = new CacheHeader(key, expireMillis, System.currentTimeMillis());
        // Serialized now on the caller's thread, so later changes to data are not stored; only the
        // disk write waits for the worker.
        final String json = JsonConverter.toJson(new CachePacket(header, data));

        // store to local storage
        worker.execute(new Runnable() {

            @Override
            public void run() {
                // The expiry reaches storage both here and inside the JSON header.
                storage.put(key, json, expireMillis);
            }
        });
    }

    /**
     * With createTime 1,000,000 and the default expiry of 3,600,000, the entry's end falls at
     * 4,600,000 ms.
     */
    public class CacheHeader implements Serializable {
        private String key;
        /**
         * expire time millis from createTime
         */
        private long expired;
        private long createTime;

        public CacheHeader(String key, long expired, long createTime) {
            this.key = key;
            this.expired = expired;
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getExpired() {
            return expired;
        }

        public String getKey() {
            return key;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExpired(long expired) {
            this.expired = expired;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Written by put and parsed back by the read task, which uses only content; the header is not
     * consulted on read here.
     */
    public class CachePacket implements Serializable {
        private CacheHeader header;
        private Object content;

        public CachePacket(CacheHeader header, Object content) {
            this.header = header;
            this.content = content;
        }

        public Object getContent() {
            return content;
        }

        public CacheHeader getHeader() {
            return header;
        }

        public void setContents(Object content) {
            this.content = content;
        }

        public void setHeader(CacheHeader header) {
            this.header = header;
        }
    }

    /**
     * One waiting read: the callbacks from getWithErrorCallback plus the content and error the
     * worker fills in before posting it.
     */
    public class PendingRequest {
        private Object content;
        private CacheException error;
        private DataCallback callback;
        private ErrorCallback errorCallback;

        public Object getContent2() {
            return content;
        }

        public CacheException getError() {
            return error;
        }

        public ErrorCallback getErrorCallback() {
            return errorCallback;
        }

        public DataCallback getCallback() {
            return callback;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setError(CacheException error) {
            this.error = error;
        }

        public void setErrorCallback(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
        }

        public void setCallback(DataCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread built the
     * client. The data callback runs whenever set, even on failure; the error callback only when
     * it and an error both exist. Each call is caught and logged, so a throwing data callback does
     * not block the error callback.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PendingRequest request = (PendingRequest) msg.obj;
            if (request.getCallback() != null) {
                try {
                    request.getCallback().onData(request.getContent2());
                } catch (Exception e) {
                    ErrorLogger.error(this, e);
                }
            }

            if (request.getErrorCallback() != null && request.getError() != null) {
                try {
                    request.getErrorCallback().onError(request.getError());
                } catch (Exception e) {
                    ErrorLogger.error(this, e);
                }
            }

        }
    };

}
