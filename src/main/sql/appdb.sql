-- The app's SQL Server database, on PostgreSQL: schema dbo of database appdb, owned by appuser.
-- main reads "select *" by column position, so the order of the columns counts.
CREATE SCHEMA dbo AUTHORIZATION appuser;
ALTER DATABASE appdb SET search_path = dbo;
SET ROLE appuser;
SET search_path = dbo;

CREATE TABLE version (
  id int PRIMARY KEY,
  nombre varchar(50),
  version varchar(20) NOT NULL
);

CREATE TABLE M_ANDROID_MENSAJES (
  id serial PRIMARY KEY,
  fecha timestamp(0) DEFAULT now(),
  texto varchar(1000) NOT NULL
);

CREATE TABLE B_APARCAMIENTOS (
  Id_Aparcamiento int PRIMARY KEY CHECK (Id_Aparcamiento < 350),
  Nombre varchar(100) NOT NULL,
  Capacidad int NOT NULL,
  Id_Poblacion int NOT NULL,
  oculta int NOT NULL DEFAULT 0,
  Direccion varchar(200),
  Ip varchar(50),
  Estado int,
  Fecha_Ultimo_Reporte timestamp(0) NOT NULL,
  Telefono varchar(20),
  Modelo varchar(50),
  Firmware varchar(50),
  Observaciones varchar(200),
  Latitud float NOT NULL,
  Longitud float NOT NULL
);

CREATE TABLE P_BICICLETAS (
  Id_Bicicleta_Tag varchar(50) PRIMARY KEY,
  Num_Bicicleta int NOT NULL
);

CREATE TABLE P_APARCAMIENTOS_ONLINE (
  Id_Aparcamiento int NOT NULL REFERENCES B_APARCAMIENTOS,
  Id_Bicicleta_Tag varchar(50) NOT NULL REFERENCES P_BICICLETAS
);

CREATE TABLE P_Moviles_Baneados (
  id_telefono varchar(100) PRIMARY KEY
);

CREATE TABLE I_INCIDENCIAS_PIM (
  Id_Incidencia serial PRIMARY KEY,
  Id_TI_PIM int NOT NULL,
  Id_Usuario int NOT NULL,
  Id_Aparcamiento int NOT NULL,
  Fecha timestamp(0) NOT NULL,
  Posicion varchar(200),
  Bicicleta varchar(50),
  S_Movil varchar(100)
);
