/*
 * Builds a Retrofit RequestServes on the test Backend's OkHttp client, so calls to Domain.HOST
 * reach the backend and not the network. A known id must answer status 1 with a share title, and
 * an unknown id status 0.
 */
package com.evrotra.ttsj.network;

import com.evrotra.ttsj.backend.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;

public class RequestServesTest {

    private static JsonObject share(RequestServes serves, String userId, String id) throws Exception {
        // execute() runs synchronously on the test thread; no converter is set, so the body is
        // read as raw text and parsed with Gson.
        return JsonParser.parseString(serves.getSheraData(userId, id).execute().body().string()).getAsJsonObject();
    }

    @Test
    public void getSheraDataReachesTheLiveRoom() throws Exception {
        Backend backend = Backend.start();
        // This class does not extend AppTest, so it starts the backend itself and stops it in
        // finally even when an assertion fails.
        try {
            RequestServes serves = new Retrofit.Builder().baseUrl(Domain.HOST).client(backend.client()).build()
                    .create(RequestServes.class);
            JsonObject answer = share(serves, "1", "1");
            assertEquals(1, answer.get("status").getAsInt());
            assertEquals("家长课堂直播中", answer.getAsJsonObject("result").get("wx_share_title").getAsString());
            assertEquals(0, share(serves, "1", "9").get("status").getAsInt());
        } finally {
            backend.stop();
        }
    }
}
