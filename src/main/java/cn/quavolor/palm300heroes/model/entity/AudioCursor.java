/*
 * Writes Audio objects into the ObjectBox store. put reads the fields through getters and sends
 * the three strings and the int field id in one native collect call. It then copies the id that
 * call returns into audioId. Audio_ supplies the property ids and a Factory that creates this
 * cursor for each transaction.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link Audio}. Implements low-level database (JNI) access.
 * You usually should not need to use this class directly.
 */
public final class AudioCursor extends Cursor<Audio> {
    private final static Audio_.AudioIdGetter ID_GETTER = Audio_.__ID_GETTER;

    private final static int __ID_url = Audio_.url.id;
    private final static int __ID_content = Audio_.content.id;
    private final static int __ID_type = Audio_.type.id;
    private final static int __ID_id = Audio_.id.id;

    public AudioCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, Audio_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Audio entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Audio entity) {
        String url = entity.getUrl();
        // A null string is passed with property id 0, the value every unused slot of the call
        // carries, so no real property id is ever paired with null.
        int __id1 = url != null ? __ID_url : 0;
        String content = entity.getContent();
        int __id2 = content != null ? __ID_content : 0;
        String type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;

        // The object id slot takes audioId. The int field id is only an ordinary property, sent
        // with __ID_id among the numeric slots.
        long __assignedId = collect313311(cursor, entity.getAudioId(), 3,
                __id1, url, __id2, content, __id3, type,
                0, null, __ID_id, entity.getId(), 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setAudioId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<Audio> {
        @Override
        public Cursor<Audio> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new AudioCursor(tx, rawCursor, boxStore);
        }
    }
}
