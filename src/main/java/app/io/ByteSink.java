package app.io;

/**
 * Besides writing, implementations must also report available() bytes and copy up to maxLen bytes
 * into dst through readInto().
 */
public interface ByteSink {

    // ===============================
    // 🔹 ESCRITURA
    // ===============================
    /**
     * Escribe un rango de bytes.
     *
     * @param data Datos a escribir.
     */
    void write(byte[] data, int offset, int length);

    // Escribe un byte
    void writeByte(byte b);

    // ===============================
    // 🔹 CONTROL DE ESTADO
    // ===============================

    /**
     * @return Nombre del recurso.
     */
    String getName();

    int available();
    int readInto(byte[] dst, int maxLen);
}
