/*
 * Emits a seed SQL script for an HSQL database with literal values: two groups, two users, the
 * roles of each group, each user's group membership and each user's direct authorities. The text
 * is one fixed block plus a trailing separator, and generate ignores its arguments.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class HqldbDataSqlTextGenerator implements GeneratorInterface{
  

protected static String nl;
/**
 * Sets the static nl only while the constructor runs so NL captures it, then resets it;
 * create(null) yields the line.separator system property.
 */
public static synchronized HqldbDataSqlTextGenerator create(String lineSeparator)
{
  nl = lineSeparator;
  HqldbDataSqlTextGenerator result = new HqldbDataSqlTextGenerator();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
/**
 * Group ids are never written literally: every group_authorities and group_members row finds its
 * id by group_name, so the groups inserts must run first, and renaming a group means changing its
 * insert and every lookup. Example: Administrators receives two rows, ROLE_USER and ROLE_ADMIN,
 * through the same subselect. The script ends with commit.
 */
protected final String TEXT_1 = "-------------------------------------------------------------------------------------------------------------" + NL + "--" + NL + "-- Arxiu de inserció de dades d'exemple a la bbdd hsql" + NL + "-- ---------------------------------------------------" + NL + "--" + NL + "--\tInsercions:" + NL + "--\t\t" + NL + "--\t\tTaula \"USERS\": s'inserta el nom d'usuari, la contrasenya i si està habilitat o no. (1 = si, 0 = no)." + NL + "--\t\tTaula \"GROUPS\": s'inserta l'identificador i el nom del grup." + NL + "--\t\tTaula \"GROUP_AUTHORITIES\": s'inserta l'identificador del grup i el rol." + NL + "--\t\tTaula \"GROUP_MEMBERS\": s'inserta l'identificador, el nom d'usuari i el grup al que pertany." + NL + "--\t\tTaula \"AUTHORITIES\": s'inserta el nom d'usuari i el rol al que pertany." + NL + "--" + NL + "--" + NL + "-------------------------------------------------------------------------------------------------------------" + NL + "insert into groups(group_name) values ('Users');" + NL + "insert into groups(group_name) values ('Administrators');" + NL + NL + "insert into group_authorities(group_id, authority) select id,'ROLE_USER' from groups where group_name='Users'; " + NL + "insert into group_authorities(group_id, authority) select id,'ROLE_USER' from groups where group_name='Administrators'; " + NL + "insert into group_authorities(group_id, authority) select id,'ROLE_ADMIN' from groups where group_name='Administrators'; " + NL + NL + "insert into users(username, password, enabled) values ('user','password',true);" + NL + "insert into users(username, password, enabled) values ('admin','password',true);" + NL + NL + "insert into group_members(group_id, username) select id,'user' from groups where group_name='Users';" + NL + "insert into group_members(group_id, username) select id,'admin' from groups where group_name='Administrators';" + NL + NL + "insert into authorities (username, authority) VALUES ('user', 'ROLE_USER');" + NL + "insert into authorities (username, authority) VALUES ('admin', 'ROLE_USER');" + NL + "insert into authorities (username, authority) VALUES ('admin', 'ROLE_ADMIN');" + NL + NL + "commit;";
protected final String TEXT_2 = NL;

  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // Appends a line separator after commit so the output ends with a newline.
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
