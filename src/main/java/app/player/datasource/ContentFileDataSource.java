/*
 * Streams media for ExoPlayer from a content uri whose file descriptor carries a small packet
 * protocol. Every packet starts with a 12-byte header: a fixed magic int, a short type, an
 * unsigned short payload length and an int. open() calls the resolver on DocumentImporter.treeUri,
 * opens the uri and reads a first packet that holds the total size. When the start position is
 * positive, it then sends a seek request (type 3) and expects a reply (type 4). read() serves
 * bytes from dataBuffer and refills it through readData(), which keeps only data packets (type 2).
 * FileHandle keeps the descriptor between open() calls on the same uri.
 */
package app.player.datasource;

import app.library.DocumentImporter;

import strings.StringDecoder;

import app.crypto.StringTable;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.Os;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.IOException;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ContentFileDataSource extends BaseDataSource {
    /**
     * Created in the static block under ProxyDataSource's class name, so both classes log to one
     * category.
     */
    public static final Logger LOGGER;
    public final ContentResolver resolver;
    /**
     * Holds one packet at a time: the 12-byte header plus at most 65524 payload bytes, because
     * readPacket refuses payloads larger than the capacity minus 12.
     */
    public final ByteBuffer packetBuffer;
    /**
     * Collects data-packet payloads between reads. Outside read() it is kept in read mode, where
     * position to limit are the bytes not yet returned.
     */
    public final ByteBuffer dataBuffer;
    /**
     * Keeps the descriptor, its uri and the total size between open() calls, so reopening the same
     * uri can skip the size handshake.
     */
    public final FileHandle fileHandle = new FileHandle();
    public final PositionProvider positionProvider;
    public FileDescriptor fileDescriptor;
    public Uri uri;
    /**
     * Bytes still owed to the caller; read() returns -1 once this is 0 or below.
     */
    public long bytesRemaining;

    public ContentFileDataSource(ContentResolver contentResolver, PositionProvider provider) {
        super(true);
        resolver = contentResolver;
        positionProvider = provider;
        packetBuffer = ByteBuffer.allocate(65536);
        // Headers and longs are read and written in the device's native byte order.
        packetBuffer.order(ByteOrder.nativeOrder());
        dataBuffer = ByteBuffer.allocate(131072);
        dataBuffer.order(ByteOrder.nativeOrder());
    }

    /**
     * Returns the packet type. It gives -1 when fewer than 12 bytes are present, the magic value
     * differs, or the type is not positive.
     */
    public static int readPacketType(ByteBuffer byteBuffer) {
        // Uses absolute gets, so the buffer's position is not moved; after readPacket it stays at
        // the payload start.
        if (byteBuffer.limit() >= 12 && byteBuffer.getInt(0) == -235798527) {
            short type = byteBuffer.getShort(4);
            int length = byteBuffer.getShort(6) & '\uffff';
            if (type > 0 && length >= 0) {
                return type;
            }
        }
        return -1;
    }

    /**
     * Reads the 12-byte header, then exactly the payload into the same buffer, and leaves the
     * buffer positioned at the payload start with its limit at the payload end. Returns the
     * payload length, or 0 for an empty payload or one larger than the buffer; an oversized
     * payload is left unread on the descriptor.
     */
    public static int readPacket(FileDescriptor fileDescriptor, ByteBuffer byteBuffer) throws ErrnoException, SocketException {
        byteBuffer.clear();
        byteBuffer.limit(12);
        fillBuffer(fileDescriptor, byteBuffer);
        int length = byteBuffer.getShort(6) & '\uffff';
        String[] strings = StringTable.encodedStrings;
        Logger log = LOGGER;
        if (length == 0) {
            log.debug(StringDecoder.decode(-7128249102855L, strings), readPacketType(byteBuffer));
            return 0;
        } else if (length + 12 <= byteBuffer.capacity()) {
            // Example: length 100 sets the limit to 112, so the second fill reads bytes 12..111;
            // flip then sets the limit to 112 and the position to 0, and position(12) skips the
            // header.
            byteBuffer.limit(length + 12);
            fillBuffer(fileDescriptor, byteBuffer);
            byteBuffer.flip();
            byteBuffer.position(12);
            return length;
        } else {
            log.warn(StringDecoder.decode(-7312932696583L, strings), length, byteBuffer.capacity());
            return 0;
        }
    }

    /**
     * Receives until the buffer's remaining space is full, the descriptor becomes invalid or about
     * 2000 ms pass. A descriptor that turns invalid ends the loop without an exception, and the
     * buffer is left short.
     */
    public static void fillBuffer(FileDescriptor fileDescriptor, ByteBuffer byteBuffer) throws ErrnoException, SocketException {
        long deadline = SystemClock.elapsedRealtime() + 2000L;
        long now = SystemClock.elapsedRealtime();
        while (byteBuffer.hasRemaining() && fileDescriptor.valid() && now < deadline) {
            now = SystemClock.elapsedRealtime();
            Os.recvfrom(fileDescriptor, byteBuffer, 0, null);
        }
        if (now > deadline) {
            throw new SocketException();
        }
    }

    /**
     * Sends a 24-byte seek request: a header with type 3 and payload length 12, then the long
     * offset and the int sourceId. It waits for a type 4 reply and returns that reply's long
     * payload. The 1000 ms window is checked only between packets, and each readPacket call can
     * block for about 2000 ms. Any failure ends in EOFException: nothing sent, no reply in time,
     * or an errno or socket error.
     */
    public final long requestSeek(int sourceId, long offset) throws EOFException {
        Logger log = LOGGER;
        ByteBuffer seekBuffer = ByteBuffer.allocate(24);
        seekBuffer.order(ByteOrder.nativeOrder());
        seekBuffer.putInt(-235798527);
        seekBuffer.putShort((short) 3);
        seekBuffer.putShort((short) 12);
        seekBuffer.putInt(0);
        seekBuffer.putLong(offset);
        seekBuffer.putInt(sourceId);
        seekBuffer.flip();
        String[] strings = StringTable.encodedStrings;

        try {
            log.debug(StringDecoder.decode(-5749564600839L, strings), offset, sourceId);
            int bytesSent = Os.sendto(fileDescriptor, seekBuffer, 0, null, 0);
            if (bytesSent > 0) {
                long startTime = SystemClock.elapsedRealtime();

                while (SystemClock.elapsedRealtime() - startTime < 1000L) {
                    int payloadLength = readPacket(fileDescriptor, packetBuffer);
                    int packetType = readPacketType(packetBuffer);
                    if (packetType == 4) {
                        // readPacket left the position at the payload start, so this relative get
                        // reads the first 8 payload bytes.
                        long seekResponsePosition = packetBuffer.getLong();
                        log.debug(StringDecoder.decode(-5929953227271L, strings), seekResponsePosition);
                        return seekResponsePosition;
                    }

                    // Data packets that arrive while waiting are dropped without logging; other
                    // types are logged and skipped.
                    if (packetType != 2) {
                        log.debug(StringDecoder.decode(-6067392180743L, strings), packetType, payloadLength);
                    }
                }
                log.info(StringDecoder.decode(-6282140545543L, strings));
            } else {
                log.debug(StringDecoder.decode(-6445349302791L, strings));
            }
        } catch (ErrnoException | SocketException exception) {
        }

        throw new EOFException();
    }

    @Override
    public void close() {
        // Releases the descriptors held in fileHandle; its uri and size fields keep their values.
        fileHandle.close();
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // True when the same uri is opened again on this object. With a start position of 0 or
        // less, that case sends a seek request for offset 0 with id 0.
        boolean resetSource = Objects.equals(uri, dataSpec.uri);
        Uri newUri = dataSpec.uri;
        uri = newUri;
        FileHandle handle = fileHandle;
        boolean sameUri = Objects.equals(handle.uri, newUri);
        String[] strings = StringTable.encodedStrings;
        // Reuse the open descriptor when it still belongs to the same uri and is alive
        reuse: {
            if (sameUri) {
                FileDescriptor fd = handle.fileDescriptor;
                if (fd != null) {
                    try {
                        Os.fstat(fd);
                        break reuse;
                    } catch (ErrnoException e) {
                    }
                }
            }
            // Reached for a new uri or a descriptor that fstat rejects; the old descriptors are
            // released before a new one is opened.
            handle.uri = newUri;
            handle.close();
            Uri treeUri = DocumentImporter.treeUri;
            String method = StringDecoder.decode(-4624283169287L, strings);
            String arg = StringDecoder.decode(-4804671795719L, strings);
            ContentResolver contentResolver = resolver;
            // This call is made only when a new descriptor is opened, always before
            // openFileDescriptor, and its result is ignored.
            contentResolver.call(treeUri, method, arg, null);
            // The ParcelFileDescriptor is kept as well, so FileHandle.close can release it along
            // with the raw descriptor.
            handle.fileDescriptor = (handle.parcelFd = contentResolver.openFileDescriptor(newUri, StringDecoder.decode(-4873391272455L, strings))).getFileDescriptor();
            ByteBuffer buffer = ByteBuffer.allocate(24);
            buffer.order(ByteOrder.nativeOrder());
            long fileSize;
            try {
                // The first packet must carry at least 8 payload bytes, read as the total stream
                // size. The 24-byte buffer fits a 12-byte header and at most 12 payload bytes; a
                // larger payload makes readPacket return 0, which also fails the open here.
                if (readPacket(handle.fileDescriptor, buffer) < 8) {
                    throw new IOException(StringDecoder.decode(-4881981207047L, strings));
                }
                fileSize = buffer.getLong();
            } catch (Exception e) {
                throw new IOException(e);
            }
            handle.size = fileSize;
        }

        fileDescriptor = handle.fileDescriptor;
        long size = handle.size;
        long position = dataSpec.position;
        // Example: size 1000 and position 400 give bytesRemaining 600, while position 1200 throws
        // EOFException before any seek is sent.
        if (position > 0L) {
            if (position > size) {
                throw new EOFException();
            }

            bytesRemaining = size - position;
        } else {
            bytesRemaining = size;
        }

        Logger log = LOGGER;
        if (position > 0L) {
            // The value from positionProvider fills the request's int field next to the offset.
            int sourceId = positionProvider.getLastPosition();
            log.debug(StringDecoder.decode(-4985060422151L, strings), sourceId);

            long seekPos = requestSeek(sourceId, position);
            // The reply must give exactly the requested offset; any other position fails the open.
            if (position != seekPos) {
                throw new IOException(StringDecoder.decode(-5135384277511L, strings));
            }
        } else if (resetSource) {
            requestSeek(0, position);
        }

        // Emptying both buffers drops bytes buffered for an earlier stream, so the first read()
        // goes straight to readData().
        dataBuffer.limit(0);
        packetBuffer.limit(0);
        log.debug(StringDecoder.decode(-5216988656135L, strings), bytesRemaining, position, size);
        return bytesRemaining;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Serves buffered bytes first and pulls packets only once dataBuffer is empty, so a call
        // may return fewer bytes than requested.
        if (length == 0) {
            return 0;
        } else if (bytesRemaining <= 0L) {
            String[] strings = StringTable.encodedStrings;
            Logger log = LOGGER;
            log.debug(StringDecoder.decode(-5414557151751L, strings));
            return -1;
        } else {
            if (dataBuffer.remaining() > 0) {
                // Example: with 300 bytes buffered and length 100, the call returns 100 and leaves
                // 200 for the next call.
                int count = Math.min(length, dataBuffer.remaining());
                dataBuffer.get(buffer, offset, count);
                bytesRemaining -= count;
                return count;
            } else {
                String[] strings = StringTable.encodedStrings;
                Logger log = LOGGER;
                try {
                    // Nothing unread is left at this point, so compact() puts dataBuffer in write
                    // mode with position 0 and the whole capacity free.
                    dataBuffer.compact();

                    // Keeps appending data packets until at least length bytes are buffered, the
                    // buffer is full or readData returns 0.
                    while (dataBuffer.position() < length && dataBuffer.hasRemaining() && readData() > 0L) {
                    }

                    dataBuffer.flip();
                    if (dataBuffer.remaining() > 0) {
                        int count = length;
                        if (dataBuffer.remaining() < length) {
                            count = dataBuffer.remaining();
                            log.warn(StringDecoder.decode(-5517636366855L, strings));
                        }

                        dataBuffer.get(buffer, offset, count);
                        bytesRemaining -= count;
                        return count;
                    } else {
                        // No data packet arrived, so -1 ends the stream even though bytesRemaining
                        // is still positive.
                        log.info(StringDecoder.decode(-5625010549255L, strings));
                        return -1;
                    }
                } catch (ErrnoException e) {
                    // ErrnoException becomes an IOException that wraps an EOFException; a
                    // SocketException from a timeout propagates unchanged, since it is already an
                    // IOException.
                    throw new IOException(new EOFException());
                }
            }
        }
    }

    /**
     * Reads packets until a data packet (type 2) arrives, appends its payload to dataBuffer and
     * returns its length. Seek replies (type 4) are logged and skipped. Any other type, including
     * -1 for a bad header, stops the loop and returns 0, and so does an interrupted thread.
     */
    public final long readData() throws ErrnoException, SocketException {
        String[] strings;
        Logger log;
        while (!Thread.currentThread().isInterrupted()) {
            int payloadLength = readPacket(fileDescriptor, packetBuffer);
            int packetType = readPacketType(packetBuffer);

            strings = StringTable.encodedStrings;
            log = LOGGER;
            if (packetType == 2) {
                // Copies from packetBuffer's position, the payload start, up to its limit.
                dataBuffer.put(packetBuffer);
                return payloadLength;
            }

            if (packetType == 4) {
                long seekPosition = packetBuffer.getLong();
                log.debug(StringDecoder.decode(-6548428517895L, strings), seekPosition);
            } else {
                long packetDebugKey = -6737407078919L;
                log.debug(StringDecoder.decode(packetDebugKey, strings), packetType, payloadLength);
                break;
            }
        }

        strings = StringTable.encodedStrings;
        log = LOGGER;
        long warnKey = -6965040345607L;
        log.warn(StringDecoder.decode(warnKey, strings));
        return 0L;
    }

    /**
     * State of the uri currently opened, kept across open() calls of the owning source.
     */
    public static final class FileHandle {
        public FileDescriptor fileDescriptor;
        public Uri uri;
        public ParcelFileDescriptor parcelFd;
        public long size;

        /**
         * Shuts down and closes the raw descriptor, then closes the ParcelFileDescriptor; errors
         * from either are ignored, so close never throws.
         */
        public final void close() {
            if (fileDescriptor != null && fileDescriptor.valid()) {
                try {
                    Os.shutdown(fileDescriptor, 0);
                    Os.close(fileDescriptor);
                } catch (ErrnoException e) {
                }
            }

            if (parcelFd != null) {
                try {
                    parcelFd.close();
                } catch (IOException e) {
                }
            }

        }
    }

    static {
        LOGGER = LoggerFactory.getLogger(ProxyDataSource.class);
    }
}
