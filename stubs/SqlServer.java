// Stand-in for SQL Server that answers only the login (TDS pre-login and LOGIN7), accepting the
// user name and password given as arguments. It runs no SQL.
import java.io.*;
import java.net.*;
import java.nio.*;
import static java.nio.charset.StandardCharsets.UTF_16LE;

public class SqlServer {
    public static void main(String[] args) throws IOException {
        ServerSocket servidor = new ServerSocket(800);
        System.out.println("SqlServer escuchando");
        while (true) {
            Socket socket = servidor.accept();
            new Thread(() -> atender(socket, args)).start();
        }
    }

    static void atender(Socket socket, String[] args) {
        try (Socket s = socket) {
            InputStream entrada = s.getInputStream();
            leer(entrada);
            // VERSION 15, ENCRYPTION 2: sin cifrado
            enviar(s, ByteBuffer.wrap(new byte[] {0, 0, 11, 0, 6, 1, 0, 17, 0, 1, -1, 15, 0, 0, 0, 0, 0, 2}).position(18));
            ByteBuffer login7 = leer(entrada);
            String usuario = texto(login7, 40, 0);
            boolean aceptado = usuario.equals(args[0]) && texto(login7, 44, 0xA5).equals(args[1]);
            ByteBuffer r = ByteBuffer.allocate(999).order(ByteOrder.LITTLE_ENDIAN);
            if (aceptado) {
                r.put((byte) 0xAD).putShort((short) 10).put((byte) 1).putInt(0x04000074).put((byte) 0).putInt(15);
            } else {
                String mensaje = "Login failed for user '" + usuario + "'.";
                r.put((byte) 0xAA).putShort((short) (2 * mensaje.length() + 14)).putInt(18456).put((byte) 1).put((byte) 14)
                        .putShort((short) mensaje.length()).put(mensaje.getBytes(UTF_16LE)).putShort((short) 0).putInt(0);
            }
            // Only a login acknowledgement or error plus a done token are sent, whereas SQL Server
            // also sends environment-change and info tokens at login.
            enviar(s, r.put((byte) 0xFD).putShort((short) (aceptado ? 0 : 2)).putShort((short) 0).putLong(0));
            // Any request after login just ends the connection unanswered, unlike SQL Server,
            // which runs the batch and replies.
            entrada.read();
        } catch (IOException e) {
        }
    }

    // Un mensaje en un paquete, sin cabecera
    static ByteBuffer leer(InputStream entrada) throws IOException {
        byte[] cabecera = entrada.readNBytes(8);
        return ByteBuffer.wrap(entrada.readNBytes((cabecera[2] << 8 | cabecera[3] & 0xFF) - 8)).order(ByteOrder.LITTLE_ENDIAN);
    }

    // La clave viene con XOR 0xA5 y nibbles cambiados
    static String texto(ByteBuffer login7, int posicion, int xor) {
        byte[] b = new byte[2 * login7.getShort(posicion + 2)];
        for (int i = 0; i < b.length; i++) {
            int x = login7.get(login7.getShort(posicion) + i) & 0xFF ^ xor;
            b[i] = (byte) (xor == 0 ? x : x << 4 | x >> 4);
        }
        return new String(b, UTF_16LE);
    }

    static void enviar(Socket s, ByteBuffer datos) throws IOException {
        int largo = datos.position() + 8;
        s.getOutputStream().write(new byte[] {4, 1, (byte) (largo >> 8), (byte) largo, 0, 0, 1, 0});
        s.getOutputStream().write(datos.array(), 0, largo - 8);
    }
}
