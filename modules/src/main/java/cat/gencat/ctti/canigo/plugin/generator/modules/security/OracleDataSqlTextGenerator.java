/*
 * Emits seed SQL for an Oracle database with the same users, groups and roles, as one fixed block;
 * generate ignores its arguments and adds no trailing separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class OracleDataSqlTextGenerator implements GeneratorInterface{
  

protected static String nl;
/**
 * Sets the static nl only while the constructor runs so NL captures it, then resets it;
 * create(null) yields the line.separator system property.
 */
public static synchronized OracleDataSqlTextGenerator create(String lineSeparator)
{
  nl = lineSeparator;
  OracleDataSqlTextGenerator result = new OracleDataSqlTextGenerator();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
/**
 * Ids here are literal: groups 1 and 2 are named directly in group_authorities and group_members,
 * so changing a group id means editing every row that uses it. Example: admin is linked to groups
 * 1 and 2, and also receives ROLE_USER and ROLE_ADMIN directly in authorities. enabled is written
 * as the number 1.
 */
protected final String TEXT_1 = "-------------------------------------------------------------------------------------------------------------" + NL + "--" + NL + "-- Arxiu de inserció de dades d'exemple a la bbdd d'oracle" + NL + "-- -------------------------------------------------------" + NL + "--" + NL + "--\tInsercions:" + NL + "--\t\t" + NL + "--\t\tTaula \"USERS\": s'inserta el nom d'usuari, la contrasenya i si està habilitat o no. (1 = si, 0 = no)." + NL + "--\t\tTaula \"GROUPS\": s'inserta l'identificador i el nom del grup." + NL + "--\t\tTaula \"GROUP_AUTHORITIES\": s'inserta l'identificador del grup i el rol." + NL + "--\t\tTaula \"GROUP_MEMBERS\": s'inserta l'identificador, el nom d'usuari i el grup al que pertany." + NL + "--\t\tTaula \"AUTHORITIES\": s'inserta el nom d'usuari i el rol al que pertany." + NL + "--" + NL + "--" + NL + "-------------------------------------------------------------------------------------------------------------" + NL + NL + "INSERT INTO users (username, password, enabled) VALUES ('user', 'password', 1);" + NL + "INSERT INTO users (username, password, enabled) VALUES ('admin', 'password', 1);" + NL + NL + "INSERT INTO groups (id, group_name) VALUES (1, 'Usuaris');" + NL + "INSERT INTO groups (id, group_name) VALUES (2, 'Administradors');" + NL + NL + "INSERT INTO group_authorities (group_id, authority) VALUES (1, 'ROLE_USER');" + NL + "INSERT INTO group_authorities (group_id, authority) VALUES (2, 'ROLE_ADMIN');" + NL + NL + "INSERT INTO group_members (id, username, group_id) VALUES (1, 'user', 1);" + NL + "INSERT INTO group_members (id, username, group_id) VALUES (3, 'admin', 1);" + NL + "INSERT INTO group_members (id, username, group_id) VALUES (4, 'admin', 2);" + NL + NL + "INSERT INTO authorities (username, authority) VALUES ('user', 'ROLE_USER');" + NL + "INSERT INTO authorities (username, authority) VALUES ('admin', 'ROLE_USER');" + NL + "INSERT INTO authorities (username, authority) VALUES ('admin', 'ROLE_ADMIN');";

  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
