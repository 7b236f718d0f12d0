package service;

import android.graphics.Typeface;

import androidx.emoji2.text.MetadataRepo;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The emoji font and its metadata, read from the font file.
 */
public final class EmojiMetadataRepo {
    public final MetadataRepo repo;

    public EmojiMetadataRepo(Typeface typeface, ByteBuffer metadata) throws IOException {
        this.repo = MetadataRepo.create(typeface, metadata);
    }
}
