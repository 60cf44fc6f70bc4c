/*
 * Lets a "track" field be read whether the JSON holds one track object or an array of them, giving
 * a List<Track> for both forms. The factory returns the same adapter whatever type is asked for,
 * so it is only meaningful where @JsonAdapter attaches it to a List<Track> field, as in Tracks.
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

final class TrackTypeAdapterFactory implements TypeAdapterFactory {
    private TrackTypeAdapterFactory() {

    }

    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        // Ignores the requested type token and returns the List<Track> adapter through an
        // unchecked cast.
        return (TypeAdapter<T>) new TrackTypeAdapter();
    }

    public static final class TrackTypeAdapter extends TypeAdapter<List<Track>> {
        private TrackTypeAdapter() {

        }

        public void write(JsonWriter out, List<Track> value) {
            // Reading only: serializing a field that uses this adapter throws.
            throw new UnsupportedOperationException();
        }

        public List<Track> read(JsonReader in) throws IOException {
            JsonToken token = in.peek();

            // A single track object is wrapped into a one-element list
            if (token != JsonToken.BEGIN_ARRAY) {
                // Example: {"name":"x"} is read as a Track and wrapped, giving [Track x]. Both
                // branches parse with a new default Gson, so adapters registered on the outer Gson
                // instance do not apply to the nested tracks.
                return Collections.singletonList(new Gson().fromJson(in, TypeToken.get(Track.class)));

            }
            return new Gson().fromJson(in, new TypeToken<List<Track>>() {});

        }
    }
}
