/*
 * Opens a connection with the user and password given as the first two arguments, prints it with
 * the validated user, then opens and prints one from conectaBase.
 */
import java.sql.Connection;
import telbeTra.TelbeTra;
import telbeTra.UsuarioValidado;

public class Ejemplo {
    public static void main(String[] args) throws Exception {
        Connection conexion = TelbeTra.generarConexion(args[0], args[1]);
        System.out.println(conexion + " " + UsuarioValidado.getUsuario());
        conexion.close();
        conexion = TelbeTra.conectaBase();
        System.out.println(conexion);
        conexion.close();
    }
}
