/*
 * Runs the stub login server with user usuario and password clave. It then checks that a correct
 * login gives open connections from both generarConexion and the argument-less conectaBase, and
 * that a wrong password makes both throw SQLException.
 */
package telbeTra;

import static org.junit.Assert.*;

import java.awt.Window;
import java.sql.*;
import javax.swing.Timer;
import org.junit.*;

public class TelbeTraTest {
    private static Process servidor;

    @BeforeClass
    public static void iniciarServidor() throws Exception {
        servidor = new ProcessBuilder("java", "stubs/SqlServer.java", "usuario", "clave").start();
        // Blocks until the server prints its first line, which comes only after port 800 is bound,
        // so no test connects too early.
        servidor.getInputStream().read();
    }

    @AfterClass
    public static void detenerServidor() {
        servidor.destroy();
    }

    @Test
    public void conLoginCorrectoAmbasLlamadasConectan() throws Exception {
        assertFalse(TelbeTra.generarConexion("usuario", "clave").isClosed());
        assertFalse(TelbeTra.conectaBase().isClosed());
    }

    @Test(expected = SQLException.class)
    public void conClaveIncorrectaAmbasLlamadasLanzan() throws Exception {
        // Disposes every open window every 500 ms, so a dialog raised during the failed logins
        // cannot leave the test waiting.
        new Timer(500, e -> {
            for (Window ventana : Window.getWindows()) ventana.dispose();
        }).start();
        try {
            TelbeTra.generarConexion("usuario", "mala");
            fail();
        } catch (SQLException e) {
            assertEquals("mala", UsuarioValidado.getPassword());
        }
        TelbeTra.conectaBase();
    }
}
