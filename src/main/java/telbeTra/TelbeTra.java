package telbeTra;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
*
* Clase utilizada para obtener conexiones directas (sin pool) a la Base de datos.
 La URL indica el servicio y el nombre de la Base de datos;
 el driver se registra en cada llamada.

*/
public class TelbeTra {
    
	private static final String url = "jdbc:sqlserver://servicio.empresa.example:800;DatabaseName=principal";
	/**
	 * Guarda las credenciales del usuario y con ellas obtiene
         * la conexión a la base de datos
	 */
	public static Connection generarConexion(String login, String pswd) throws SQLException, ClassNotFoundException  {
		  // Credentials are stored before the connection attempt, so they stay stored even when
		  // login fails, and conectaBase reuses them.
		  try{
		Driver driver = new Driver();
                driver.setDriver("com.microsoft.sqlserver.jdbc.SQLServerDriver");
                // A missing driver class raises ClassNotFoundException, which is not caught here
                // and shows no dialog.
                Class.forName(driver.getDriver());
                ArrayList arregloUsuario = new ArrayList();
                UsuarioValidado usuariovalidado = new UsuarioValidado();
                usuariovalidado.setUsuario(login);
                usuariovalidado.setPassword(pswd);
                arregloUsuario.add(usuariovalidado);
        		
        	return DriverManager.getConnection(url, UsuarioValidado.getUsuario(), UsuarioValidado.getPassword());		
            }catch(SQLException e){
                // The modal dialog blocks the calling thread until it is closed, then the
                // exception is rethrown to the caller.
                JOptionPane.showMessageDialog(null, "Fall\u00f3 Login para usuario","Inicio de sesi\u00f3n en Microsoft SQL Server",JOptionPane.ERROR_MESSAGE);
               throw e;
                
			}
	}
        /**
	 * Es utilizado  para obtener la conexión a la base de datos
	 * con las credenciales ya guardadas
	 */
	public static Connection conectaBase() throws SQLException, ClassNotFoundException  {
		  try{
		Driver driver = new Driver();
                driver.setDriver("com.microsoft.sqlserver.jdbc.SQLServerDriver");
                Class.forName(driver.getDriver());
        		
        	// Uses whatever credentials generarConexion last stored; before any such call both are
        	// null.
        	return DriverManager.getConnection(url, UsuarioValidado.getUsuario(), UsuarioValidado.getPassword());		
            }catch(SQLException e){
                 JOptionPane.showMessageDialog(null, "Error accesando base, Checar permisos","Aviso",JOptionPane.ERROR_MESSAGE);
               e.printStackTrace();
				throw e;
			}
        }
 
}
